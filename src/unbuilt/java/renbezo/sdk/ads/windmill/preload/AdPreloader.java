package renbezo.sdk.ads.windmill.preload;

import android.content.Context;
import android.util.Log;

import com.androidx.basis.BasisTask;
import com.androidx.provider.callback.ClassifyListener;
import com.androidx.utils.PlateThreadUtils;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.splash.WMSplashAd;

import java.util.ArrayList;
import java.util.List;

import renbezo.sdk.ads.callback.LoadCallback;
import renbezo.sdk.ads.common.AdPlacement;
import ub9c1ub9c1ud488ud488Gud488.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.AdReportManager;
import renbezo.sdk.ads.common.DustbinPrefs;
import renbezo.sdk.ads.config.PlacementSwitch;

/**
 * Ad preloading manager.
 * Iterates through enabled ad placements, initiates cache lookups or load requests,
 * and polls WindMill caches to find the best ad by eCPM.
 */
public class AdPreloader {
    /**
     * Number of counted requests reported done so far in the current run. It is compared against
     * totalRequests in finishIfComplete.
     */
    public int requestCount;
    public int totalRequests = 0;
    /**
     * Set once the cache check has been scheduled, so the listener is handled at most once per
     * run. Only preload clears it.
     */
    public boolean finished;
    public ClassifyListener listener;
    /** Bumped by each preload, so what an earlier run reports late is not counted in this one. */
    private volatile int preloadRun;

    /**
     * Holder class: the JVM creates instance once, on first use of this class, which happens in
     * getInstance.
     */
    public static class Holder {
        public static AdPreloader instance = new AdPreloader();
    }

    public static AdPreloader getInstance() {
        return Holder.instance;
    }

    public AdPreloader() {}

    /**
     * Start preloading all enabled ad placements.
     * @param context context used for loading
     * @param listener callback notified once all counted requests are done
     * @param showAfter if true, skip the splash, native and optional placements
     */
    public synchronized void preload(Context context, ClassifyListener listener, boolean showAfter) {
        Log.e("new androidx component:", "preloadad sigmob");
        this.listener = listener;
        // All counters are reset before counting, so a new run never inherits progress from the
        // previous one.
        requestCount = 0;
        totalRequests = 0;
        finished = false;
        preloadRun++;
        // Reset together with the local counters here and again in finishIfComplete.
        AdLoader.loadCount = 0;

        // Only these four placements are counted, and they are exactly the ones loaded with a
        // CountCallback. The optional placements pass a null callback and never count. Example:
        // with ONE and FOUR enabled, totalRequests is 2.
        if (PlacementSwitch.isEnabled(AdPlacement.ONE_VALUE)) totalRequests++;
        if (PlacementSwitch.isEnabled(AdPlacement.TWO_VALUE)) totalRequests++;
        if (PlacementSwitch.isEnabled(AdPlacement.FOUR_VALUE)) totalRequests++;
        if (PlacementSwitch.isEnabled(AdPlacement.FIVE_VALUE)) totalRequests++;
        // With none of them enabled no count ever arrives, so the caches are checked at once.
        if (totalRequests == 0) finishIfComplete();

        // Cache lookups and load calls run on a new background thread, not on the caller's thread.
        new Thread(new Runnable() {
            final int thisRun = preloadRun;

            @Override
            public void run() {
                // Pre-load splash when there is a single slot and no ready splash ad
                if (AdReportManager.getAdSlots().getSlotCount() == 1 && PlacementSwitch.isEnabled(AdPlacement.ZERO_VALUE) && !showAfter) {
                    if (DustbinPrefs.getDefault().getAd(AdPlacement.ZERO_VALUE) == null) {
                        AdLoader.loadSplash(context, null);
                    } else if (DustbinPrefs.getDefault().getAd(AdPlacement.ZERO_VALUE) instanceof WMSplashAd) {
                        if (!((WMSplashAd) DustbinPrefs.getDefault().getAd(AdPlacement.ZERO_VALUE)).isReady()) {
                            AdLoader.loadSplash(context, null);
                        }
                    }
                }

                // Interstitial: load if no cached ad exists; otherwise check if still ready
                if (PlacementSwitch.isEnabled(AdPlacement.ONE_VALUE)) {
                    if (DustbinPrefs.getDefault().getAd(AdPlacement.ONE_VALUE) == null) {
                        AdLoader.loadInterstitial(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_ONE), null, new CountCallback());
                    } else if (DustbinPrefs.getDefault().getAd(AdPlacement.ONE_VALUE) instanceof WMInterstitialAd) {
                        if (!((WMInterstitialAd) DustbinPrefs.getDefault().getAd(AdPlacement.ONE_VALUE)).isReady()) {
                            AdLoader.loadInterstitial(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_ONE), null, new CountCallback());
                        } else {
                            countDone(thisRun, 1); // Already ready, count as done
                        }
                    }
                }

                // Optional extra interstitial, only when isPreDefaultLuck is on
                if (!showAfter && PlacementSwitch.isEnabled(AdPlacement.SEVEN_VALUE)) {
                    if (BasisTask.obBasisBuilder().isPreDefaultLuck()) {
                        // A null callback means this load is not counted towards totalRequests.
                        AdLoader.loadInterstitial(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_SEVEN), null, null);
                    }
                }

                // Second interstitial, same strategy as the first
                if (PlacementSwitch.isEnabled(AdPlacement.TWO_VALUE)) {
                    if (DustbinPrefs.getDefault().getAd(AdPlacement.TWO_VALUE) == null) {
                        AdLoader.loadInterstitialAlt(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_TWO), null, new CountCallback());
                    } else if (DustbinPrefs.getDefault().getAd(AdPlacement.TWO_VALUE) instanceof WMInterstitialAd) {
                        if (!((WMInterstitialAd) DustbinPrefs.getDefault().getAd(AdPlacement.TWO_VALUE)).isReady()) {
                            AdLoader.loadInterstitialAlt(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_TWO), null, new CountCallback());
                        } else {
                            // The ad is already ready, so no request is made and it counts as
                            // done.
                            countDone(thisRun, 1);
                        }
                    }
                }

                // Optional extra interstitial, only when isPreDefaultLuck is on
                if (!showAfter && PlacementSwitch.isEnabled(AdPlacement.NINE_VALUE)) {
                    if (BasisTask.obBasisBuilder().isPreDefaultLuck()) {
                        AdLoader.loadInterstitialAlt(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_NINE), null, null);
                    }
                }

                // Native ads, skipped when showAfter is set
                if (!showAfter) {
                    // Native: load if missing or its first data item is not ready
                    if (PlacementSwitch.isEnabled(AdPlacement.THREE_VALUE)) {
                        if (DustbinPrefs.getDefault().getAd(AdPlacement.THREE_VALUE) == null) {
                            AdLoader.loadNative(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_THREE));
                        } else if (DustbinPrefs.getDefault().getAd(AdPlacement.THREE_VALUE) instanceof WMNativeAd) {
                            WMNativeAd nativeAd = (WMNativeAd) DustbinPrefs.getDefault().getAd(AdPlacement.THREE_VALUE);
                            // A null or empty data list leaves this placement alone. Only a first
                            // item that is not ready triggers a reload.
                            if (nativeAd != null && nativeAd.getNativeADDataList() != null && nativeAd.getNativeADDataList().size() > 0
                                    && !nativeAd.getNativeADDataList().get(0).isReady()) {
                                AdLoader.loadNative(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_THREE));
                            }
                        }
                    }

                    // Optional native, only when isPreDefaultLuck is on
                    if (PlacementSwitch.isEnabled(AdPlacement.EIGHT_VALUE)) {
                        if (BasisTask.obBasisBuilder().isPreDefaultLuck()) {
                            AdLoader.loadNative(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_EIGHT));
                        }
                    }
                }

                // Native counted towards totalRequests
                if (PlacementSwitch.isEnabled(AdPlacement.FIVE_VALUE)) {
                    if (DustbinPrefs.getDefault().getAd(AdPlacement.FIVE_VALUE) == null) {
                        AdLoader.loadNativeWithCallback(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_FIVE), null, new CountCallback());
                    } else if (DustbinPrefs.getDefault().getAd(AdPlacement.FIVE_VALUE) instanceof WMNativeAd) {
                        WMNativeAd nativeAd = (WMNativeAd) DustbinPrefs.getDefault().getAd(AdPlacement.FIVE_VALUE);
                        if (nativeAd != null && nativeAd.getNativeADDataList() != null && nativeAd.getNativeADDataList().size() > 0) {
                            if (!nativeAd.getNativeADDataList().get(0).isReady()) {
                                AdLoader.loadNativeWithCallback(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_FIVE), null, new CountCallback());
                            } else {
                                countDone(thisRun, 1);  // Native data already preloaded, count as done
                            }
                        } else {
                            // Counting the empty case as done keeps totalRequests reachable, since
                            // no load is issued here.
                            countDone(thisRun, 1);  // No native data, count as done
                        }
                    }
                }

                // Reward: load if missing or not ready
                if (PlacementSwitch.isEnabled(AdPlacement.FOUR_VALUE)) {
                    if (DustbinPrefs.getDefault().getAd(AdPlacement.FOUR_VALUE) == null) {
                        AdLoader.loadReward(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_FOUR), null, new CountCallback());
                    } else if (DustbinPrefs.getDefault().getAd(AdPlacement.FOUR_VALUE) instanceof WMRewardAd) {
                        if (!((WMRewardAd) DustbinPrefs.getDefault().getAd(AdPlacement.FOUR_VALUE)).isReady()) {
                            AdLoader.loadReward(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_FOUR), null, new CountCallback());
                        } else {
                            countDone(thisRun, 1);  // Already ready, count as done
                        }
                    }
                }

                // Optional reward, only when isPreDefaultLuck is on
                if (!showAfter && PlacementSwitch.isEnabled(AdPlacement.SIX_VALUE)) {
                    if (BasisTask.obBasisBuilder().isPreDefaultLuck()) {
                        // Log only. The switch is already known to be true on this line.
                        Log.e("new androidx component:", "isPreDefaultLuck tobid switch "+BasisTask.obBasisBuilder().isPreDefaultLuck());
                        AdLoader.loadReward(context, AdReportManager.getAdSlots().getSlot(BasisTask.BASIS_SIX), null, null);
                    }
                }
            }
        }).start();
    }

    /**
     * Load callback that adds the reported count to requestCount
     * and checks whether all counted requests are done.
     */
    public class CountCallback implements LoadCallback {
        private final int thisRun = preloadRun;

        @Override
        public void onResult(int count) {
            // Adds the count reported by the loader, which may be more than one per callback.
            countDone(thisRun, count);
        }
    }

    /** Adds count to requestCount when run is still the current preload, then checks for the end. */
    private synchronized void countDone(int run, int count) {
        if (run == preloadRun) requestCount += count;
        finishIfComplete();
    }

    /**
     * When all ad requests have been processed, poll WindMill caches
     * on the UI thread to find the ad with the highest eCPM and notify the listener.
     */
    public final synchronized void finishIfComplete() {
        Log.e("new androidx component:", "request num "+requestCount+" requestAll ="+totalRequests);
        // The ">=" lets a run finish even if more completions arrive than were counted. The
        // finished flag blocks any further calls in the same run.
        if (requestCount >= totalRequests && listener != null && !finished) {
            finished = true;
            // Zeroed after firing, so later callbacks in this run start again from zero and cannot
            // pass the finished guard.
            requestCount = 0;
            AdLoader.loadCount = 0;
            // The cache check, and with it the listener, runs on the UI thread.
            PlateThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkAdCaches();
                }
            });
        }
    }

    /** Pick the ad with the highest eCPM from a list. */
    public final AdInfo pickHighestEcpm(List<AdInfo> ads) {
        // The list must not be empty. Every caller checks size() > 0 first.
        AdInfo best = ads.get(0);
        for (AdInfo ad : ads) {
            // A strict ">" keeps the earliest of equal eCPMs, so ties go to the first entry in
            // list order.
            if (ad.geteCPM().compareTo(best.geteCPM()) > 0) {
                best = ad;
            }
        }
        return best;
    }

    /**
     * Query all ad caches for the highest eCPM and report success to the listener
     * if the ad of that placement is ready, or an error if no cache holds an ad.
     */
    public final void checkAdCaches() {
        List<AdInfo> all = new ArrayList<>();

        // These casts assume each placement stores this exact type. Any other non-null type throws
        // ClassCastException.
        WMInterstitialAd i1 = (WMInterstitialAd) DustbinPrefs.getDefault().getAd(AdPlacement.ONE_VALUE);
        WMInterstitialAd i2 = (WMInterstitialAd) DustbinPrefs.getDefault().getAd(AdPlacement.TWO_VALUE);
        WMRewardAd r = (WMRewardAd) DustbinPrefs.getDefault().getAd(AdPlacement.FOUR_VALUE);
        WMNativeAd n = (WMNativeAd) DustbinPrefs.getDefault().getAd(AdPlacement.FIVE_VALUE);

        List<AdInfo> tmp;
        // The order ONE, TWO, FOUR, FIVE is the order of all, so on equal eCPM the earlier
        // placement wins.
        if (i1 != null) {
            tmp = i1.checkValidAdCaches();
            if (tmp != null && tmp.size() > 0) all.add(pickHighestEcpm(tmp));
        }
        if (i2 != null) {
            tmp = i2.checkValidAdCaches();
            if (tmp != null && tmp.size() > 0) all.add(pickHighestEcpm(tmp));
        }
        if (r != null) {
            tmp = r.checkValidAdCaches();
            if (tmp != null && tmp.size() > 0) all.add(pickHighestEcpm(tmp));
        }
        if (n != null) {
            tmp = n.checkValidAdCaches();
            if (tmp != null && tmp.size() > 0) all.add(pickHighestEcpm(tmp));
        }

        // error is reported only when no placement has any valid cache entry.
        if (all.size() > 0) {
            AdInfo best = pickHighestEcpm(all);
            if (best.getPlacementId().equals(AdPlacement.ONE_VALUE)) {
                if (i1 != null && i1.isReady()) {
                    if (listener != null) listener.success();
                } else if (listener != null) listener.error("ad not ready");
            } else if (best.getPlacementId().equals(AdPlacement.TWO_VALUE)) {
                if (i2 != null && i2.isReady()) {
                    if (listener != null) listener.success();
                } else if (listener != null) listener.error("ad not ready");
            } else if (best.getPlacementId().equals(AdPlacement.FOUR_VALUE)) {
                if (r != null && r.isReady()) {
                    if (listener != null) listener.success();
                } else if (listener != null) listener.error("ad not ready");
            } else if (best.getPlacementId().equals(AdPlacement.FIVE_VALUE)) {
                // Native readiness is judged by a non-empty data list, not by an isReady call.
                if (n != null && n.getNativeADDataList() != null && n.getNativeADDataList().size() > 0) {
                    if (listener != null) listener.success();
                } else if (listener != null) listener.error("ad not ready");
            }
        } else {
            if (listener != null) listener.error("all load failed");
        }
    }
}
