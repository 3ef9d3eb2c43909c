/*
 * Receives the WindMill SDK's splash ad callbacks and forwards them to two optional sinks, an
 * AdEventCallback and a ClassifyListener. init must run before the SDK fires any callback, because
 * every handler reads the fields it sets. On a ready load, the ad is cached under posId in
 * DustbinPrefs and shown once into the container. On any load or present failure, the cache entry
 * for posId is cleared and dustbin is told; only when a listener is set are two reports sent to
 * AdReportManager before listener.error. After a successful presentation, the eCPM is reported and
 * another splash may be preloaded.
 */
package misadex.platform.core.sigsplash;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.androidx.basis.BasisTask;
import com.androidx.provider.R;
import com.androidx.provider.callback.ClassifyListener;
import com.androidx.utils.PlateStringUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;

import misadex.platform.core.callback.AdEventCallback;
import ub9c1ub9c1ud488ud488Gud488.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.Gubd80ubd80Gubd80ud488ubd80.AdReportManager;
import misadex.platform.core.manager.DustbinPrefs;
import misadex.platform.core.manager.ReportConstants;
import misadex.platform.core.preload.loader.SplashPreloader;
import misadex.platform.core.util.AdPriceUtils;

//开屏
public class SplashAdListener implements WMSplashAdListener {
    public Context context;
    public WMSplashAd splashAd;
    public String TAG = "SigSplash";
    /**
     * Used for at most one showAd call: it is set to null right after showing, so a repeated load
     * callback caches the ad without showing it again.
     */
    public ViewGroup container;
    public String posId;
    public AdEventCallback dustbin;
    public ClassifyListener listener;
    /**
     * Only one of three conditions checked in onSplashAdSuccessPresent before SplashPreloader
     * runs.
     */
    public boolean preload;

    /**
     * Stores the collaborators without checks. Handlers test dustbin, listener, splashAd and
     * container before use, but context is passed on unchecked to SplashPreloader.
     */
    public void init(Context context,final WMSplashAd splashAd, final ViewGroup container, String posId, AdEventCallback dustbin, boolean preload, ClassifyListener listener){
        this.context = context;
        this.splashAd = splashAd;
        this.container = container;
        this.posId = posId;
        this.dustbin = dustbin;
        this.preload = preload;
        this.listener = listener;
    }

    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        Log.d(TAG, "onSplashClosed");
        // Close and click events reach only dustbin; the listener is never told.
        if (dustbin != null) {
            dustbin.onClose(PlateStringUtils.getString(R.string.kffb_shuvds), posId);
        }
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        Log.d(TAG, "onSplashAdClicked");
        if (dustbin != null) {
            dustbin.onClick(PlateStringUtils.getString(R.string.kffb_shuvds), posId);
        }
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
        Log.e(TAG, "预加载 开屏失败 " + windMillError.getMessage());
        // Replaces any ad cached for posId with null, so the slot no longer holds an ad after a
        // failure.
        DustbinPrefs.getInstance().saveCache(posId, null);
        if (dustbin != null) {
            dustbin.onFail(PlateStringUtils.getString(R.string.kffb_shuvds), posId, windMillError.getMessage());
        }
        // With dustbin alone, only onFail fires. Both reports take the position from
        // getPosition(BasisTask.BASIS_ZERO), not from posId. The first report carries an empty
        // message and the second carries the error text.
        if (listener != null) {
            AdReportManager.getInstance().report(0, PlateStringUtils.getString(R.string.kffb_shuvds), ReportConstants.PLATFORM_NAME, "", AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
            AdReportManager.getInstance().report(2, PlateStringUtils.getString(R.string.kffb_shuvds), ReportConstants.PLATFORM_NAME, windMillError.getMessage(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
            listener.error(windMillError.getMessage());
        }
    }

    @Override
    public void onSplashAdFailToPresent(WindMillError windMillError, String s) {
        Log.e(TAG, "开屏广告展示失败 " + windMillError.getMessage());
        // Same failure path as onSplashAdFailToLoad, but reached when a loaded ad could not be
        // shown.
        DustbinPrefs.getInstance().saveCache(posId, null);
        if (dustbin != null) {
            dustbin.onFail(PlateStringUtils.getString(R.string.kffb_shuvds), posId, windMillError.getMessage());
        }
        if (listener != null) {
            AdReportManager.getInstance().report(0, PlateStringUtils.getString(R.string.kffb_shuvds), ReportConstants.PLATFORM_NAME, "", AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
            AdReportManager.getInstance().report(2, PlateStringUtils.getString(R.string.kffb_shuvds), ReportConstants.PLATFORM_NAME, windMillError.getMessage(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
            listener.error(windMillError.getMessage());
        }
    }

    @Override
    public void onSplashAdSuccessLoad(String placentId) {
        // A load callback alone is not taken as a usable ad. A null splashAd or a false isReady
        // both go to the failure branch.
        if (splashAd != null && splashAd.isReady()) {
            Log.e(TAG, "预缓存 开屏成功");
            // The ad is cached whether or not a container is set; with no container it is stored
            // here but not shown.
            DustbinPrefs.getInstance().saveCache(posId, splashAd);
            if (container != null) {
                // Emptying the container first leaves the splash as its only child.
                container.removeAllViews();
                splashAd.showAd(container);
                container = null;
            }
            if (listener != null) {
                // Success is signalled on load, not on presentation, and fires even when nothing
                // was shown.
                listener.success();
            }
        } else {
            Log.e(TAG, "预缓存 开屏失败isAdReady为false");
            DustbinPrefs.getInstance().saveCache(posId, null);
            if (dustbin != null) {
                dustbin.onFail(PlateStringUtils.getString(R.string.kffb_shuvds), posId, "isAdReady为false");
            }
            if (listener != null) {
                AdReportManager.getInstance().report(0, PlateStringUtils.getString(R.string.kffb_shuvds), ReportConstants.PLATFORM_NAME, "", AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
                AdReportManager.getInstance().report(2, PlateStringUtils.getString(R.string.kffb_shuvds), ReportConstants.PLATFORM_NAME, "isAdReady为false", AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionName(), AdReportManager.getInstance().getPosition(BasisTask.BASIS_ZERO).getPositionId());
                listener.error("sigSplashAd isAdReady为false");
            }
        }
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        Log.d(TAG, "onSplashAdSuccessPresent" + adInfo.geteCPM());
        if (dustbin != null) {
            // The same formatted eCPM string goes to dustbin here and to reportPrice below; the
            // last onPresent argument is null.
            dustbin.onPresent(PlateStringUtils.getString(R.string.kffb_shuvds), posId, adInfo.getNetworkPlacementId(), adInfo.getNetworkName(), AdPriceUtils.formatPrice(adInfo.geteCPM(),"100",1), String.valueOf(adInfo.getNetworkId()), null);
        }
        AdReportManager.getInstance().reportPrice(1, AdPriceUtils.formatPrice(adInfo.geteCPM(),"100",1));
        // A follow-up splash is preloaded only when isNeedPreload is true, the show type is 1, and
        // this listener was initialised with preload true. SplashPreloader gets the stored context
        // and a null second argument.
        if (BasisTask.obBasisBuilder().isNeedPreload()) {
            if (AdReportManager.getInstance().getShowType() == 1) {
                if (preload) {
                    SplashPreloader.preload(context, null);
                }
            }
        }
    }
}
