package open.phasemargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import binder.lightfittings.fixedseriescapacitorcompensation.incandescentlamp.receiver.MozeuService;
import gartator.split.inrushcurrent.node.ColourStimulusService;
import high.horizontalilluminance.totalflux.crystallinepolamer.platedthroughholepth.bundle.rintedContactLoService;
import most.gerberplotgerber.layout.spacingheightratioofluminaire.decoder.InvisibleLightjService;
import most.gerberplotgerber.layout.spacingheightratioofluminaire.decoder.PortableLuminaiReceiver;
import norvovio.prefocuslamp.diffusereflectance.costmetrix.threshold.GlassFiberFastsService;
import up.carlamp.compat.EpoxyNovolacMakService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherComponentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The seven plain services are declared and bind without a binder of their own. */
    @Test
    public void plainServicesBind() throws Exception {
        Class<?>[] services = {MozeuService.class, ColourStimulusService.class,
                rintedContactLoService.class, InvisibleLightjService.class,
                GlassFiberFastsService.class, CeramicFittingzService.class,
                EpoxyNovolacMakService.class};
        for (Class<?> c : services) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> s = (Class<? extends Service>) c;
            app.getPackageManager().getServiceInfo(new ComponentName(app, s), 0);
            Service service = Robolectric.buildService(s).create().get();
            assertNull(c.getName(), service.onBind(new Intent(app, s)));
        }
    }

    /** The job is finished from the main looper, asking for a reschedule; a stop drops it. */
    @Test
    public void jobServiceFinishesItsJob() throws Exception {
        ComponentName name = new ComponentName(app, FinishedFabricService.class);
        assertEquals("android.permission.BIND_JOB_SERVICE",
                app.getPackageManager().getServiceInfo(name, 0).permission);
        FinishedFabricService job = Robolectric.buildService(FinishedFabricService.class).create().get();
        assertTrue(job.onStartJob(null));
        assertFalse(shadowOf(job).getIsJobFinished());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(job).getIsJobFinished());
        assertTrue(shadowOf(job).getIsRescheduleNeeded());

        FinishedFabricService stopped = Robolectric.buildService(FinishedFabricService.class).create().get();
        stopped.onStartJob(null);
        assertFalse(stopped.onStopJob(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(stopped).getIsJobFinished());
    }

    /** Each receiver is declared and takes a broadcast; IncandescentLamReceiver above its threshold enumerates and re-broadcasts. */
    @Test
    public void receiversTakeBroadcasts() throws Exception {
        BroadcastReceiver[] receivers = {new PortableLuminaiReceiver(), new IncandescentLamReceiver(),
                new NiceLmLuminousFReceiver(), new inLightCenterOfReceiver()};
        for (BroadcastReceiver r : receivers) {
            app.getPackageManager().getReceiverInfo(new ComponentName(app, r.getClass()), 0);
            r.onReceive(app, new Intent());
        }
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        IncandescentLamReceiver.brightness = 185;
        IncandescentLamReceiver.limit = 5;
        IncandescentLamReceiver.values = new int[5];
        IncandescentLamReceiver.used = new int[5];
        IncandescentLamReceiver.count = 0;
        try {
            String out = OtherIo.run("", () -> new IncandescentLamReceiver().onReceive(app, new Intent()));
            assertTrue(out.startsWith("1234\n1243\n"));
            assertTrue(out.endsWith("4321\ntotal count:24\n"));
        } finally {
            IncandescentLamReceiver.brightness = 0;
        }
        assertEquals("action.IgnitorzWraper.LandPattern",
                shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /** The provider is found under its authority and answers its data URI without storage. */
    @Test
    public void providerAnswersItsUris() {
        String authority = FluorescentPowdProvider.getAuthority(app);
        assertNotNull(app.getPackageManager().resolveContentProvider(authority, 0));
        Robolectric.setupContentProvider(FluorescentPowdProvider.class, authority);
        Uri data = FluorescentPowdProvider.getDataUri(app);
        assertEquals("content://" + app.getPackageName() + ".provide/data", data.toString());
        assertEquals(app.getPackageName() + ".account", FluorescentPowdProvider.getAccountType(app));
        ContentResolver resolver = app.getContentResolver();
        assertNull(resolver.query(data, null, null, null, null));
        assertEquals("", resolver.getType(data));
        assertNull(resolver.insert(data, new ContentValues()));
        assertEquals(0, resolver.update(data, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(data, null, null));
    }
}
