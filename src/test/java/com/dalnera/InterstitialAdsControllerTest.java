/*
 * Runs Robolectric tests of InterstitialAdsController through a real start of GameActivity, whose
 * onCreate builds the controller. The UC and StartApp classes here log each ad they show under
 * their own tag, so the tests count shows by counting log lines. Private fields are read by
 * reflection to check the mode and the network order that an order line such as "sequence;0;1"
 * sets. Network loss is simulated through Robolectric's ConnectivityManager shadow, and a
 * downloaded order line through a URL handler that answers every https request.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsControllerTest {

    private static InterstitialAdsController start() {
        // setup() takes the activity through onCreate and onResume, so the controller exists
        // before the test calls it.
        return Robolectric.buildActivity(GameActivity.class).setup().get().adsController;
    }

    /** How many ads the named network's stand-in has shown. */
    private static int shown(String tag) {
        int count = 0;
        // Only lines ending in " shown" count, so a show called with nothing loaded, which logs
        // differently, is not counted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.endsWith(" shown")) count++;
        }
        return count;
    }

    private static Object field(InterstitialAdsController ads, String name) throws Exception {
        // A renamed field makes getDeclaredField throw NoSuchFieldException, which fails the test.
        Field field = InterstitialAdsController.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(ads);
    }

    /** The mode, then the network class in each slot. */
    private static String order(InterstitialAdsController ads) throws Exception {
        String order = "" + field(ads, "displayType");
        // For example, SEQUENCE with StartApp in the first slot and an empty second slot gives
        // "SEQUENCE startAppNetwork null".
        for (Object network : (Object[]) field(ads, "networks")) {
            order += " " + (network == null ? null : network.getClass().getSimpleName());
        }
        return order;
    }

    @Test
    public void showsTheFirstSlotAtStartAndNothingForAPremiumPlayer() {
        start().loadAd(true);
        assertEquals(1, shown("UnionAds"));
        assertEquals(0, shown("StartApp"));

        // The logs are cleared so that only the second start is counted, and the stored key makes
        // onCreate read isPremium as true.
        ShadowLog.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("cc2b70e267ea4348a05bdf70a5cde1c3", true).commit();
        start();
        assertEquals(0, shown("UnionAds") + shown("StartApp"));
    }

    @Test
    public void ucFallsBackToStartAppWithNothingLoadedButNotOnALoadError() {
        InterstitialAdsController ads = start();
        ads.loadAd(false);
        ads.loadAd(false); // UC's next ad is still on its way
        assertEquals(2, shown("UnionAds"));
        assertEquals(1, shown("StartApp"));

        ShadowLog.reset();
        ads = start();
        // With no active network, UC answers its next request only after 5000 ms, and with an
        // error.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ads.loadAd(false); // shows UC's loaded ad; its next request fails, offline
        // Sixty seconds of looper time lets the delayed error arrive, yet StartApp still shows
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, shown("UnionAds"));
        assertEquals(0, shown("StartApp"));
        assertEquals(1, ShadowLog.getLogsForTag("UnionAds").stream().filter(item -> item.msg.contains("failed")).count());
    }

    @Test
    public void orderLineRules() throws Exception {
        InterstitialAdsController ads = start();
        ads.parseStringAndSortNetworks("fallback;2");
        assertEquals("SEQUENCE UcAdNetwork startAppNetwork", order(ads));

        // The mode is set before the bad slot throws.
        ads.parseStringAndSortNetworks("FALLBACK;x;1");
        assertEquals("FALLBACK UcAdNetwork startAppNetwork", order(ads));
        // Like the bad slot above, a null line must return without throwing, or the test fails.
        ads.parseStringAndSortNetworks(null);

        ads.parseStringAndSortNetworks("sequence;0;1");
        assertEquals("SEQUENCE startAppNetwork null", order(ads));
        // This counts the filled slots, one here, since the second slot is null.
        assertEquals(1, field(ads, "activeNetworks"));

        // Orders that leave a slot empty or UC in both: UC, with nothing loaded, asks neither.
        for (String line : new String[] {"sequence;1;0", "sequence;2;3", "sequence;0;0"}) {
            ads.parseStringAndSortNetworks(line);
            ads.loadAd(false);
            ads.loadAd(false);
        }
        // Logs are not reset in this test, so the count covers every show since start-up.
        assertEquals(2, shown("UnionAds"));
    }

    @Test
    public void downloadedOrderLinePutsStartAppFirst() throws Exception {
        try {
            // The factory can be set only once per JVM, hence the catch below. It answers every
            // https URL, whatever address the task uses, and returning null for other protocols
            // leaves their default handlers in place.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new URLConnection(url) {
                        public void connect() {
                        }

                        public InputStream getInputStream() {
                            // Only the first line is expected to be used as the order line.
                            return new ByteArrayInputStream("sequence;2;1\nignored".getBytes());
                        }
                    };
                }
            });
        } catch (Error alreadySetInThisJvm) {
        }
        InterstitialAdsController ads = start();

        // downloadFromWeb is off in the shipped controller, so the task is started here as it would start it.
        Constructor<?> task = Class.forName(InterstitialAdsController.class.getName() + "$downloadAsynchronous")
                .getDeclaredConstructor(InterstitialAdsController.class);
        // The task class is private, hence reflection, and get() waits up to 10 seconds, so the
        // order is set before the asserts run.
        task.setAccessible(true);
        ((AsyncTask<Object, Object, Object>) task.newInstance(ads)).execute().get(10, TimeUnit.SECONDS);
        assertEquals("SEQUENCE startAppNetwork UcAdNetwork", order(ads));
        // With StartApp first in a sequence, the next load shows a StartApp ad.
        ads.loadAd(false);
        assertEquals(1, shown("StartApp"));
    }
}
