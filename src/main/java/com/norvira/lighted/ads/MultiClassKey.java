/*
 * A mutable key of three classes that is compared by value, so it can be used in hash-based
 * lookups. equals and hashCode call methods on the first two classes directly, so those must not
 * be null; the third may be null. set can change the fields, so don't change a key while it sits
 * in a hash map, or its hash stops matching its bucket.
 */
package com.norvira.lighted.ads;

public class MultiClassKey {
  public Class<?> firstClass;
  public Class<?> secondClass;
  public Class<?> thirdClass;

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
    set(first, second, third);
  }

  /**
   * Leaves every field null, so call set before equals or hashCode, or they throw
   * NullPointerException.
   */
  public MultiClassKey() { }

  public void set(Class<?> first, Class<?> second, Class<?> third) {
    this.firstClass = first;
    this.secondClass = second;
    this.thirdClass = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || MultiClassKey.class != o.getClass()) return false;

    MultiClassKey that = (MultiClassKey) o;

    if (!firstClass.equals(that.firstClass)) return false;
    if (!secondClass.equals(that.secondClass)) return false;
    if (!ObjectUtils.bothNullOrEqual(thirdClass, that.thirdClass)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = firstClass.hashCode();
    result = 31 * result + secondClass.hashCode();
    // A null third class adds 0, which agrees with equals treating two null third classes as
    // equal.
    result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" +
        "first=" + firstClass +
        ", second=" + secondClass +
        '}';
  }
}
