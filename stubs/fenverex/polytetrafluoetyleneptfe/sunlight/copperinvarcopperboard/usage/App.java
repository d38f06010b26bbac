// TEMPORARY placeholder for the core's App (issue 3); delete together with AppContextHolder.java here.
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

public class App extends AppContextHolder {
}
