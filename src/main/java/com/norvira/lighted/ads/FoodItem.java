/*
 * Holds a food name and an image value for display, with a toString that prints both. When ready
 * is true, getFoodImg also runs the recursive enumerate helper, which can print a label to
 * standard output.
 */
package com.norvira.lighted.ads;

public class FoodItem {

    public String foodName;
    public int foodImg;

    /**
     * Only read through isReady; it starts false, so getFoodImg skips the enumerate call until
     * ready is set to true.
     */
    public boolean ready = false;

    public static String defaultLabel = "spacingof luminaire";

    public final boolean isReady() {
        return ready;
    }

    public FoodItem() {
        super();
    }

    public int getFoodImg() {
        if (isReady()) {
            // With an empty array, enumerate goes straight to printIfZero, so defaultLabel is
            // printed only when foodImg is 0.
            enumerate(new int[0], 0, foodImg, defaultLabel);
        }
        return foodImg;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodImg(int foodImg) {
        this.foodImg = foodImg;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    @Override
    public String toString() {
        return "Food{" +
                "food_name='" + foodName + '\'' +
                ", food_img=" + foodImg +
                '}';
    }

    public static void printIfZero(int index, String x) {
        if (index == 0) {
            System.out.println(x);
        }
    }

    /**
     * Prints one string for each way of choosing counts 0..nums[k] at every position so that they
     * add up to total. Each letter appended to x records one step of the loop. Example: nums={1},
     * total=1: with i=0 the remaining total is 1, so nothing is printed; x gets "A"; with i=1 the
     * remaining total is 0 and x+"A" is printed.
     */
    public static void enumerate(int[] nums, int limit, int total, String x) {
        if (limit == nums.length) {
            printIfZero(total, x);
            return;
        }
        for (int i = 0; i <= nums[limit]; ++i) {
            enumerate(nums, limit + 1, total - i, x);
            x += (char) ('A' + limit);
        }
    }
}
