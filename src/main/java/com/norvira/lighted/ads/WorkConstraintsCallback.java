package com.norvira.lighted.ads;

import java.util.List;

/**
 * Told which work spec ids have every constraint met, and which have one unmet, through separate
 * callbacks.
 */
public interface WorkConstraintsCallback {
    void onAllConstraintsNotMet(List<String> workSpecIds);
    void onAllConstraintsMet(List<String> workSpecIds);
}
