package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

/**
 * AppContextHolder under the name the ad code uses.
 */
public class App extends AppContextHolder {
}
