/*
 * Shows interstitial ads from two ad SDKs, each wrapped in an adNetwork subclass and placed in
 * priority slots. The constructor creates and initialises both wrappers, each of which starts
 * preloading an ad, then copies them into the networks array in creation order. loadAd asks the
 * wrapper in slot 0 to show; the UC wrapper hands off to slot 1 when it has nothing loaded, while
 * the StartApp wrapper shows if ready and then requests another. parseStringAndSortNetworks can
 * reorder or empty the slots; it is called from a background task that runs only when
 * downloadFromWeb is true.
 */
package com.dalnera;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.byq.superMaxWorld.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.AdListener;
import com.ucweb.union.ads.AdRequest;
import com.ucweb.union.ads.InterstitialAd;
import com.ucweb.union.ads.UnionAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class InterstitialAdsController {
    private String TAG = "AdsController";
    private String startAppID;
    private Activity activity;
    private boolean downloadFromWeb = false;

    /**
     * Sets the length of both arrays; parsing decrements it for each disabled network, but the
     * arrays keep their original length.
     */
    private int activeNetworks = 2;

    public enum DisplayType {SEQUENCE, FALLBACK};

    private DisplayType displayType = DisplayType.SEQUENCE;
    private int currentAdIndex = 0;
    /**
     * Written by the UC wrapper's listener and show path and read by UcAdNetwork.loadAd to decide
     * between showing and re-requesting.
     */
    Boolean isLoaded = false;

    /**
     * Priority order read by loadAd and the fallback paths; slots may be null after parsing.
     */
    private adNetwork [] networks;
    /**
     * Fixed creation order (0 is UC, 1 is StartApp); the numbers in a remote order string are
     * matched to these indexes.
     */
    private adNetwork [] networksInit;


    public InterstitialAdsController(Activity activity){

        startAppID = activity.getString(R.string.startapp_id);
        this.activity = activity;

        networks = new adNetwork[activeNetworks];
        networksInit = new adNetwork[activeNetworks];
        networksInit[0] = new UcAdNetwork();
        networksInit[1] = new startAppNetwork();


        // init runs during construction so each SDK starts loading before the first loadAd call.
        for (int i = 0; i < networks.length; i++) {
            networksInit[i].init();
            networks[i] = networksInit[i];
        }

        if (downloadFromWeb) {
            new downloadAsynchronous().execute();
        }
    }

    /**
     * Only delegates to loadAd; a premium flag of true means no ad is requested.
     */
    public void loadInitialAdNetwork2(boolean isPremium){

            Log.e(TAG, "call loadads network 2 is is premium " + isPremium);

            loadAd(isPremium);

    }

    public void loadAd(boolean isPremium){

        Log.e(TAG, "inside call ads " + displayType);

        // For premium users nothing happens and currentAdIndex keeps its previous value.
        if (!isPremium) {

            // Both modes start from slot 0; an empty slot shows nothing.
            if (displayType == DisplayType.SEQUENCE) {
                currentAdIndex = 0;
                if (networks[currentAdIndex] != null) networks[currentAdIndex].loadAd();
            } else if (displayType == DisplayType.FALLBACK) {
                currentAdIndex = 0;
                if (networks[currentAdIndex] != null) networks[currentAdIndex].loadAd();
            }

        }
    }


    private class downloadAsynchronous extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... args) {

            loadRemoteOrder();

            return null;
        }



        @Override
        protected void onPreExecute(){

        }

        @Override
        protected void onPostExecute(Object result){
            super.onPostExecute(result);


        }


        /**
         * Runs on the AsyncTask worker thread, so the parse below changes networks and displayType
         * off the UI thread. Only the first line is read; any exception is logged and the current
         * order stays as it was.
         */
        public void loadRemoteOrder () {

            try {
                URL orderUrl = new URL("https://config.example/AndroidAdServer/ad_order.txt");

                BufferedReader in = new BufferedReader(new InputStreamReader(orderUrl.openStream()));

                String order = in.readLine();
                Log.e(TAG, "Version: " +order);

                parseStringAndSortNetworks(order);

                in.close();
            } catch (Exception e) {
                Log.e(TAG, "Downloading order Exception\n " + e.getMessage());
            }
        }
    }

    /**
     * Expects a mode followed by one position per network. Example: "sequence;2;1" has 3 parts,
     * matching 2 networks plus 1, so SEQUENCE is set; UC goes to slot 1 and StartApp to slot 0, so
     * StartApp is tried first. Any mode other than "sequence" selects FALLBACK. A string with the
     * wrong number of parts is ignored.
     */
    public void parseStringAndSortNetworks (String source) {
        try {
            String[] split = source.toLowerCase().split(";");
            if (split.length == networks.length + 1) {
                /* correct sequence info format :)*/
                Log.e("sekwencja", "" + split[0]);

                if (split[0].equals("sequence")) {
                    displayType = DisplayType.SEQUENCE;
                } else {
                    displayType = DisplayType.FALLBACK;
                }

                //distributing active networks
                int slotToClear = networks.length - 1;
                // A position of 0 or less disables that network by emptying slots from the last
                // one backwards: "fallback;1;0" leaves UC in slot 0 and null in slot 1. A
                // non-numeric or out-of-range position throws, and slots assigned before the throw
                // keep their new values.
                for (int i = 0; i < (networks.length); i++) {//i - index of split ; we assume it starts from 0 though
                    if (Integer.parseInt(split[i + 1]) > 0) {
                        networks[Integer.parseInt(split[i + 1]) - 1] = networksInit[i];
                    } else {
                        networks[slotToClear] = null;
                        activeNetworks--;
                        slotToClear--;
                    }
                }

            }//endif

        } catch (Exception e) {
            Log.e(TAG, "Error parsing configuration file:\n" + e.toString());
        }

    }

    private interface IAdNetwork {
        public void init();

        public void loadAd();

        public void loadNextNetwork();
    }

    /**
     * Subclasses must implement loadAd; init and loadNextNetwork have shared defaults.
     */
    private abstract class adNetwork implements IAdNetwork {

        @Override
        public void init() {

        }

        @Override
        public abstract void loadAd();

        /**
         * Goes to slot 0 whichever network calls it.
         */
        @Override
        public void loadNextNetwork() {

            Log.e(TAG, "load next ");



                if (networks[0] != null) {

                    networks[0].loadAd();

                }


        }

    }

    private class UcAdNetwork extends adNetwork{
        private static final String PUB = "YOUR_PUB_ID";
        private InterstitialAd mInterstitialAd;
        /**
         * Rebuilt by loadAd and reused by onAdClosed for the next preload.
         */
        AdRequest request;

        @Override
        public void init() {
            super.init();
            Log.e(TAG, "uc init");
            request = AdRequest.newBuilder()
                    .pub(PUB) // place your pub id here
                    .build();
              mInterstitialAd = new InterstitialAd(activity);

            mInterstitialAd.loadAd(request);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded(UnionAd ad) {
                    isLoaded = true;
                    Log.e(TAG, "uc onAdLoaded" + currentAdIndex);
                }

                @Override
                public void onAdClosed(UnionAd ad) {

                    isLoaded = false;
                    Log.e(TAG, "uc onAdClosed");

                    // Preloads the next ad as soon as one closes, so a later loadAd can show
                    // without waiting.
                    mInterstitialAd.loadAd(request);
                }

                @Override
                public void onAdShowed(UnionAd ad) {
                    Log.e(TAG, "uc onAdShowed");
                    isLoaded = false;

                }

                @Override
                public void onAdClicked(UnionAd ad) {

                    isLoaded = false;
                }

                @Override
                public void onAdError(UnionAd ad, AdError ae) {
                    Log.e(TAG, "uc onAdError");
                    // A failed load shows nothing and is not retried here: the next loadAd requests
                    // a new ad and asks the second slot to show in its place.
                    isLoaded = false;
                }

            });

        }

        /**
         * Posts to the UI thread, so callers may invoke it from any thread.
         */
        @Override
        public void loadAd() {

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    Log.e(TAG, "uc on show");

                    // When nothing is loaded, a new request is made and the second slot, unless it
                    // is empty or this network, is asked to show instead.
                    if (isLoaded) {
                        mInterstitialAd.show();
                        isLoaded = false;
                    } else {
                        isLoaded = false;

                        request = AdRequest.newBuilder()
                                .pub(PUB) // place your pub id here
                                .build();

                        mInterstitialAd.loadAd(request);

                        // The identity check stops a UC wrapper placed in slot 1 from posting
                        // itself again, which would repeat the request on every pass.
                        if (networks[1] != null && networks[1] != UcAdNetwork.this) networks[1].loadAd();
                    }


                }

            });
        }
    }


    private class startAppNetwork extends adNetwork {

        private StartAppAd startAppAd;

        @Override
        public void init() {
            super.init();
            Log.e(TAG, "start up init");
            // The SDK is initialised with the id read from resources before the StartAppAd
            // instance is created.
            StartAppSDK.init(activity, startAppID, false);
            startAppAd = new StartAppAd(activity);

            startAppAd.loadAd();

        }

        @Override
        public void loadAd() {


            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.e(TAG, "start up ready " + startAppAd.isReady());

                    // Shows only a preloaded ad and never hands off to another slot; the loadAd
                    // below runs either way, so a fresh ad is always requested.
                    if (startAppAd.isReady()) {
                        startAppAd.showAd();
                    }
                    startAppAd.loadAd();
                }
            });



        }



    }



}
