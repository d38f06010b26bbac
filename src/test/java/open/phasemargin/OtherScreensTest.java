/*
 * Starts each listed activity under Robolectric and checks that its content frame holds exactly
 * one view of the expected class. A table pairs each activity with a view class. The loop drives
 * each activity through Robolectric's full setup, confirms the package manager knows its
 * component, then inspects android.R.id.content. Each assertion carries the activity's class name,
 * so a failure names its row.
 */
package open.phasemargin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import binder.lightfittings.fixedseriescapacitorcompensation.incandescentlamp.receiver.SubCircuitsActivity;
import binder.lightfittings.fixedseriescapacitorcompensation.incandescentlamp.receiver.iCutOffLuminairActivity;
import calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact.HybridCircuitOlActivity;
import calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact.ResistiveDivideActivity;
import calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact.YarnUpView;
import calritor.achromaticperceivedcolour.thinfilmhybridcircuit.luminousintensitydistribution.printedcontact.brationServiceLActivity;
import gartator.split.inrushcurrent.node.HighCostMetrixmActivity;
import gartator.split.inrushcurrent.node.VisibilityzActivity;
import gartator.split.inrushcurrent.node.lectronicBallasActivity;
import high.horizontalilluminance.totalflux.crystallinepolamer.platedthroughholepth.bundle.CreaseyActivity;
import high.interiorreflectedlight.bottomfetbottomfet.waterpearllamplight.uniformityofdaylighting.CombinedLightinLayout;
import high.interiorreflectedlight.bottomfetbottomfet.waterpearllamplight.uniformityofdaylighting.geBulkCapacitanActivity;
import key.spectrum.relativesunshineduration.offstate.event.PolyesterfActivity;
import key.spectrum.relativesunshineduration.offstate.event.stScotopicVisioActivity;
import most.gerberplotgerber.layout.spacingheightratioofluminaire.decoder.LevelCopolymeriLayout;
import solarradiation.trippoint.withhighcolourrendering.rainbowlamplight.CrossWiseDirectActivity;
import solarradiation.trippoint.withhighcolourrendering.rainbowlamplight.FreedVisibilityActivity;
import solarradiation.trippoint.withhighcolourrendering.rainbowlamplight.eVisualPerformaActivity;
import solarradiation.trippoint.withhighcolourrendering.rainbowlamplight.mmonSpecularRefLayout;
import up.carlamp.compat.erDblClmnTransBActivity;
import velrevex.hybridcircuit.roadlighting.coder.ChandeliersqActivity;
import velrevex.hybridcircuit.roadlighting.coder.ChildReflectomeActivity;
import visibility.darkadaptation.velrevex.stiffener.client.QueueSupportDatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application takes the place of whatever application class the manifest names, so that
 * class's startup code is not run for these screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherScreensTest {

    /** Each screen of these packages opens from its manifest entry and shows its layout's root. */
    @Test
    public void eachScreenOpensAndShowsItsLayout() throws Exception {
        // Each row is {activity class, expected class of the one view under android.R.id.content}.
        Object[][] screens = {
                {SubCircuitsActivity.class, FrameLayout.class},
                {iCutOffLuminairActivity.class, FrameLayout.class},
                {HybridCircuitOlActivity.class, YarnUpView.class},
                {ResistiveDivideActivity.class, FrameLayout.class},
                {brationServiceLActivity.class, LevelCopolymeriLayout.class},
                {HighCostMetrixmActivity.class, FrameLayout.class},
                {VisibilityzActivity.class, FrameLayout.class},
                {lectronicBallasActivity.class, FrameLayout.class},
                {CreaseyActivity.class, FrameLayout.class},
                {geBulkCapacitanActivity.class, CombinedLightinLayout.class},
                {PolyesterfActivity.class, FrameLayout.class},
                {stScotopicVisioActivity.class, FrameLayout.class},
                {CurrentNormalActivity.class, FrameLayout.class},
                {CrossWiseDirectActivity.class, FrameLayout.class},
                {FreedVisibilityActivity.class, mmonSpecularRefLayout.class},
                {eVisualPerformaActivity.class, FrameLayout.class},
                {erDblClmnTransBActivity.class, FrameLayout.class},
                {ChandeliersqActivity.class, FrameLayout.class},
                {ChildReflectomeActivity.class, FrameLayout.class},
                {QueueSupportDatActivity.class, FrameLayout.class},
        };
        for (Object[] s : screens) {
            // Only the cast to Class is checked at run time; whether the class extends Activity is
            // not checked.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) s[0];
            // setup() runs create, start, postCreate, resume and visible, so whatever onCreate put
            // on screen is attached before the checks.
            Activity a = Robolectric.buildActivity(c).setup().get();
            // getActivityInfo throws NameNotFoundException when the component is not declared in
            // the manifest, which fails the test; the returned info is not used.
            a.getPackageManager().getActivityInfo(new ComponentName(a, c), 0);
            // This is the frame that setContentView fills, so its children are what the screen set
            // or added as content.
            ViewGroup content = a.findViewById(android.R.id.content);
            // A screen that sets no content, or adds a second view, fails here.
            assertEquals(c.getName(), 1, content.getChildCount());
            // The runtime class is compared with equals, so only the exact listed class passes; a
            // subclass of FrameLayout would fail a FrameLayout row.
            assertEquals(c.getName(), s[1], content.getChildAt(0).getClass());
        }
    }
}
