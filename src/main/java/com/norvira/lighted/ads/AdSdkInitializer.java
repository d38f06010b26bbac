/*
 * Starts third-party ad SDKs and reports the outcome through InitCallback. One shared instance,
 * created by getInstance under a class lock, holds the application context and a main-looper
 * Handler. Most init methods read an id or key through a getter and fail synchronously when it is
 * empty. Otherwise they start the SDK, or post onInitCompleted to the main looper when the SDK
 * already reports itself initialized. initAdsForApplication and initAdsForActivity walk the
 * NetworkConfig list, while initByName starts one identifier's set with the caller's callback. A
 * separate group of static members runs a depth-first grid search read from standard input.
 */
package com.norvira.lighted.ads;

import admost.sdk.base.AdMost;
import admost.sdk.base.AdMostConfiguration;
import admost.sdk.listener.AdMostInitListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.AppContextHolder;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.IronSourceAdapterConfiguration;
import com.mopub.mobileads.PangleAdapterConfiguration;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;
import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMInitListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdSdkInitializer {
	public Context appContext;
	public Handler mainHandler;
	/**
	 * Static, so it is shared across instances: the first initIronSource call that has a key flips
	 * it, and later calls skip IronSource.init and the 3000 ms delay.
	 */
	public static final AtomicBoolean initStarted = new AtomicBoolean();
	/**
	 * Built lazily by initInstance; volatile so getInstance's unlocked read sees a fully
	 * constructed object once it is non-null.
	 */
	public static volatile AdSdkInitializer cachedInstance = null;
	/**
	 * Scratch slot written by initInstance while it resolves the shared instance; getInstance
	 * returns cachedInstance, not this field.
	 */
	public static AdSdkInitializer instance;
	/**
	 * Set only by the MobileAds completion listener; once true, initAdMob skips
	 * MobileAds.initialize and just posts onInitCompleted.
	 */
	public boolean mobileAdsReady = false;
	/**
	 * Written by resolveTapdaqAppId, resolveIronSourceAppKey and resolveAdMostAppId, and read
	 * straight back by their callers, so the getters depend on these fields rather than on return
	 * values.
	 */
	public String tapdaqAppId;
	public String ironSourceAppKey;
	public String adMostAppId;
	
	/**
	 * onInitCompleted is always posted to the main looper, but onInitFailed runs synchronously on
	 * the caller's thread when the id or key is missing.
	 */
	public interface InitCallback {
		void onInitFailed();
		void onInitCompleted();
	}

	/**
	 * The Handler binds to the main looper whatever thread constructs the object, so every posted
	 * callback runs on the UI thread.
	 */
	public AdSdkInitializer(Context context) {
		this.appContext = context;
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Only the first call's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static AdSdkInitializer getInstance(Context context) {
		initInstance(cachedInstance, context);
		return cachedInstance;
	}

	/**
	 * Reads APPLICATION_ID from the manifest meta-data. A missing key yields null, and a null
	 * metaData bundle or any other exception yields ""; initAdMob treats both as empty and fails.
	 */
	public final String getAdMobAppId(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null) {
				ai.describeContents();
			}
			return ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Uses IronSourceConfig's app key with "" as fallback, so an empty or null app key returns
	 * "". The context argument is only passed through.
	 */
	public final String getIronSourceAppKey(Context context) {
		try {
			resolveIronSourceAppKey(context, IronSourceConfig.getAppKey(appContext), "");
			return ironSourceAppKey;

		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reads applovin.sdk.key from manifest meta-data; any exception, including a null metaData
	 * bundle, returns "", which makes initAppLovin fail.
	 */
	public final String getAppLovinKey(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context != null) {
				context.isDeviceProtectedStorage();
			}
			String key = ai.metaData.getString("applovin.sdk.key");
			if (ai != null) {
				ai.loadDescription(AppContextHolder.getContext().getPackageManager());
			}
			return key;
		} catch (Exception e) {
			return "";
		}
	}

	public final String getUnityGameId(Context context) {
		return "";
	}

	/**
	 * Reads through appContext, not the argument; an exception leaves the result as "".
	 */
	public final String getTapdaqAppId(Context context) {
		String appId = "";
		try {
			resolveTapdaqAppId(AppUtils.getTapdaqAppId(appContext), "");
			appId = tapdaqAppId;
		} catch (Exception ignored) {
		}
		return appId;
	}

	/**
	 * Null or empty values from AppUtils collapse to "", so callers get "" rather than null, and
	 * an exception also gives "".
	 */
	public final String getTapdaqClientKey(Context context) {
		String clientKey = "";
		try {
			String fromConfig = AppUtils.getTapdaqClientKey(appContext);
			if (context != null) {
				context.getPackageCodePath();
			}
			if (!TextUtils.isEmpty(fromConfig)) {
				clientKey = fromConfig;
			}
		} catch (Exception ignored) {
		}
		return clientKey;
	}

	public final String getPangleAppId(Context context) {
		return "";
	}



	/**
	 * There is no callback, so callers cannot observe when Audience Network finishes.
	 */
	public final void initAudienceNetwork() {
		if (AudienceNetworkAds.isInitialized(appContext)) {
			return;
		}
		initializeAudienceNetworkSdk();
	}

	/**
	 * An empty id fails synchronously on the caller's thread. Otherwise completion goes through
	 * mainHandler, either at once when mobileAdsReady is set or from the MobileAds listener. Two
	 * calls made before the first completes both reach MobileAds.initialize, because the flag is
	 * only set in the listener.
	 */
	public final void initAdMob(final InitCallback callback) {
		final String appId = getAdMobAppId(appContext);
		if (TextUtils.isEmpty(appId)) {
			notifyFailure(callback);
			return;
		}
		if (mobileAdsReady) {
			if (mainHandler != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onInitCompleted();
						}
					}
				});
			}
			return;
		}
		MobileAds.initialize(appContext, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				// Set before posting so calls arriving after completion take the fast path above.
				mobileAdsReady = true;
				if (mainHandler != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onInitCompleted();
							}
						}
					});
				}
			}
		});
	}

	/**
	 * The value from GlobalConfig is used when non-empty; otherwise the init fails.
	 */
	public final void initAdMostFromConfig(Activity activity, final InitCallback callback) {
		// The resolved id is left in the adMostAppId field and read back on the next line, so
		// these two steps must stay together.
		resolveAdMostAppId(activity, GlobalConfig.getAdMostAppId(appContext), "");
		String appId = adMostAppId;
		if (TextUtils.isEmpty(appId)) {
			notifyFailure(callback);
			return;
		}
		initAdMost(activity, appId, callback);
	}

	/**
	 * The key is only checked for presence here, and a null callback is allowed, as
	 * initAdsForApplication passes one.
	 */
	public final void initAppLovin(final InitCallback callback) {
		if (TextUtils.isEmpty(getAppLovinKey(appContext))) {
			notifyFailure(callback);
			return;
		}
		if (!AppLovinSdk.getInstance(appContext).isInitialized()) {
			// Set ahead of initializeSdk so the "max" provider applies to this initialization.
			AppLovinSdk.getInstance(appContext).setMediationProvider("max");
			AppLovinSdk.getInstance(appContext).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
				@Override
				public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
					if (mainHandler != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.onInitCompleted();
								}
							}
						});
					}
				}
			});
		} else {
			// Already initialized, report success
			if (mainHandler != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onInitCompleted();
						}
					}
				});
			}
		}
	}

	public final void initUnityAds() {
		final String gameId = getUnityGameId(appContext);
		// Without a callback, an empty id ends the method with nothing reported.
		if (TextUtils.isEmpty(gameId)) {
			return;
		}
		// The isInitialized guard prevents re-initialization, and both listener methods are empty,
		// so the outcome is not reported.
		if (!UnityAds.isInitialized()) {
			UnityAds.initialize(appContext, gameId, new IUnityAdsInitializationListener() {
				@Override
				public void onInitializationComplete() {

				}

				@Override
				public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

				}
			});
		}
	}

	public final void initPangle() {
		String appId = getPangleAppId(appContext);
		if (TextUtils.isEmpty(appId)) {
			return;
		}
		// Gated on isInitSuccess rather than on an attempt having been made, so a failed earlier
		// init is retried on the next call.
		if (!TTAdSdk.isInitSuccess()) {
			TTAdConfig config = new TTAdConfig.Builder()
					.appId(appId)
					.supportMultiProcess(false)
					.coppa(0)
					.build();
			TTAdSdk.init(appContext, config, new TTAdSdk.InitCallback() {
				@Override
				public void success() {
					// Pangle initialized
				}

				@Override
				public void fail(int i, String s) {
					// Pangle init failed
				}
			});
		}
	}

	/**
	 * The first call with a key starts IronSource and posts onInitCompleted after 3000 ms. Any
	 * later call, on any instance, posts it after 0 ms. The delay is a fixed timer, not tied to
	 * IronSource finishing.
	 */
	public final void initIronSource(Activity activity, final InitCallback callback) {
		String appId = getIronSourceAppKey(activity);
		if (TextUtils.isEmpty(appId)) {
			notifyFailure(callback);
			return;
		}
		long delay = 0;
		// compareAndSet lets exactly one caller win even if two threads race here.
		if (initStarted.compareAndSet(false, true)) {
			IronSource.init(activity, appId);
			if (activity != null) {
				activity.getLocalClassName();
			}
			delay = 3000;
		}
		scheduleCallback(callback, delay, activity);
	}

	/**
	 * Both app id and client key must be non-empty. The GDPR subject and consent statuses are set
	 * to TRUE on the shared config before configureTapdaq and initializeTapdaq run.
	 */
	public final void initTapdaq(Activity activity, final InitCallback callback) {
		if(isLimitExceeded()){
			solveMaze(null);
		}
		String appId = getTapdaqAppId(activity);
		String clientKey = getTapdaqClientKey(activity);
		loadResourceString(activity);
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(clientKey)) {
			notifyFailure(callback);
			return;
		}
		// When Tapdaq is already initialized, the config is left untouched and completion is
		// posted directly.
		if (!Tapdaq.getInstance().IsInitialised()) {
			TapdaqConfig tapdaqConfig = Tapdaq.getInstance().config();
			tapdaqConfig.setUserSubjectToGdprStatus(STATUS.TRUE);
			tapdaqConfig.setConsentStatus(STATUS.TRUE);
			configureTapdaq(activity, tapdaqConfig);
			initializeTapdaq(activity, appId, clientKey, tapdaqConfig, callback);
		} else {
			if (mainHandler != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onInitCompleted();
						}
					}
				});
				if (activity != null) {
					activity.getMenuInflater();
				}
			}
		}
	}

	/**
	 * Shared state for the static grid search. search reads the first four rows of directions as
	 * {row, column} offsets and bounds every move by rowCount and colCount.
	 */
	public static int[][] grid ;
	public static int[][] visited;
	public static int rowCount;
	public static int colCount;
	public static int targetRow;
	public static int targetCol;
	public static int[][] directions;

	/**
	 * updateBest replaces this only with a strictly smaller step count.
	 */
	public static int bestResult;
	public static long limit = 31L;

	/**
	 * Depth-first path enumeration. At the target it records the step count; otherwise it tries
	 * each in-bounds neighbour and leaves the visited check to dfsVisit. Example: on a 1×3 grid
	 * from (0,0) to (0,2), the only path arrives with steps 2.
	 */
	public static void search(int x, int y, int steps){
		if(x == targetRow && y == targetCol){
			updateBest(steps);
			return;
		}

		for(int i = 0; i < 4; i++){
			int nx = x + directions[i][0];
			int ny = y + directions[i][1];
			if(nx < 0 || nx >= rowCount || ny < 0 || ny >= colCount){
				continue;
			}
			dfsVisit(nx, ny, steps);
		}
	}

	/**
	 * Reads from standard input in this order: rows, columns, rows×columns cell values, start row
	 * and column, then target row and column. args is not read.
	 */
	static public void solveMaze(String[] args) {

		Scanner s = new Scanner(System.in);
		rowCount = s.nextInt();
		allocateGrids(s);

		for(int x = 0; x < rowCount; x++) {
			readRow(x, s);
		}

		int sx = s.nextInt();
		int sy = s.nextInt();
		solveFrom(s, sx, sy);
	}
	
	static public void updateBest(int val){
		if(val < bestResult){
			setBestResult(val);
		}
	}
	
	/**
	 * Marks the cell before recursing and clears it afterwards. Each path therefore visits a cell
	 * at most once, while other paths may reuse it. parentSteps+1 counts the move into this cell.
	 */
	static public void dfsVisit(int nx, int ny, int parentSteps){
		if(visited[nx][ny] == 0){
			visited[nx][ny] = 1;
			search(nx, ny, parentSteps + 1);
			visited[nx][ny] = 0;
		}
	}

	/**
	 * Must run after rowCount is set, since both arrays are sized from rowCount and the column
	 * count read here.
	 */
	static public void allocateGrids(Scanner s){
		colCount = s.nextInt();
		grid = new int[rowCount][colCount];
		visited = new int[rowCount][colCount];
	}

	static public void readRow(int rowIdx, Scanner s){
		for (int y = 0; y < colCount; y++) {
			readCell(rowIdx, y, s);
		}
	}

	static public void readCell(int rowIdx, int colIdx, Scanner s){
		grid[rowIdx][colIdx] = s.nextInt();
	}

	static public void setBestResult(int value){
		bestResult = value;
	}

	/**
	 * The start cell is marked before searching so no path re-enters it. Closing the Scanner also
	 * closes System.in.
	 */
	static public void solveFrom(Scanner s, int startX, int startY){
		targetRow = s.nextInt();
		targetCol = s.nextInt();

		visited[startX][startY] = 1;
		search(startX, startY, 0);
		s.close();
		System.out.println(bestResult);
	}

	/**
	 * Compares the static limit against 184; with the initial value 31 it returns false.
	 */
	public final boolean isLimitExceeded(){
		return limit > 184L;
	}

	/**
	 * Both outcomes are posted to the main looper, unlike notifyFailure's synchronous path, so
	 * onInitFailed may arrive on either thread.
	 */
	public void initializeTapdaq(Activity activity, String appId, String clientKey, TapdaqConfig tapdaqConfig, final InitCallback callback) {
		Tapdaq.getInstance().initialize(activity, appId, clientKey, tapdaqConfig, new TMInitListener() {
			@Override
			public void didFailToInitialise(TMAdError tmAdError) {
				super.didFailToInitialise(tmAdError);
				if (mainHandler != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onInitFailed();
							}
						}
					});
				}
			}

			@Override
			public void didInitialise() {
				super.didInitialise();
				if (mainHandler != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onInitCompleted();
							}
						}
					});
				}

			}
		});
	}

	/**
	 * Every identifier handled here starts Audience Network, Pangle, AppLovin and Unity Ads. Some
	 * also add a preload that waits on their own SDK's completion. Unknown identifiers are
	 * ignored, and any exception ends the loop silently, leaving later networks uninitialized.
	 */
	public void initAdsForApplication(final Application application) {
		if (application != null) {
			AdLifecycleTracker.register(application);
		}
		try {
			List<String> networksToInit = NetworkConfig.getNetworks(appContext);
			for (String network : networksToInit) {
				if (application != null) {
					application.getTheme();
				}
				switch (network) {
					case "ass":
						initAudienceNetwork();
						initPangle();
						initAppLovin(null);
						initUnityAds();
						// The preload is posted again even though onInitCompleted already runs on
						// the main looper, so it runs on a later turn of the loop.
						initAdMob(new InitCallback() {
							@Override
							public void onInitFailed() {
							}
							@Override
							public void onInitCompleted() {
								if (mainHandler != null) {
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											AdMobPreloader.getInstance().load(appContext, 0);
										}
									});
								}
							}
						});
						break;
					case "fre":
						initAudienceNetwork();
						initPangle();
						initAppLovin(null);
						initUnityAds();
						// The AdMost preload starts at once here; initAdMost itself is triggered
						// later by initAdsForActivity, which has an Activity.
						AdMostPreloader.getInstance().load(appContext, 5);
						break;
					case "steAll":
						initAudienceNetwork();
						initPangle();
						initAppLovin(null);
						initUnityAds();
						break;
					case "bar":
						initAudienceNetwork();
						initPangle();
						initAppLovin(null);
						initUnityAds();
						break;
					case "monCas":
						initAudienceNetwork();
						initPangle();
						initAppLovin(null);
						initUnityAds();
						initMoPub(new InitCallback() {
							@Override
							public void onInitFailed() {
							}

							@Override
							public void onInitCompleted() {
								if (mainHandler != null) {
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											MoPubPreloader.getInstance().load(appContext, 0);
										}
									});
								}
							}
						});
						break;
					case "deaFil":
						initAudienceNetwork();
						initPangle();
						initUnityAds();
						// deaFil passes its own callback so the AppLovin pool is scheduled only
						// after the SDK reports success.
						initAppLovin(new InitCallback() {
							@Override
							public void onInitFailed() {
							}

							@Override
							public void onInitCompleted() {
								if (mainHandler != null) {
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											AppLovinAdPool.getInstance().scheduleLoad(appContext, 0);
										}
									});
								}
							}
						});
						break;
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Activity-level counterpart: each identifier starts IronSource, and fre, steAll and bar add
	 * AdMost, a preload or Tapdaq. Any exception stops the remaining networks.
	 */
	public void initAdsForActivity(final Activity activity) {
		try {
			List<String> networksToInit = NetworkConfig.getNetworks(appContext);
			for (String network : networksToInit) {
				switch (network) {
					case "ass":
						initIronSource(activity, null);
						break;
					case "fre":
						initIronSource(activity, null);
						initAdMostFromConfig(activity, new InitCallback() {
							@Override
							public void onInitFailed() {
							}
							@Override
							public void onInitCompleted() {
							}
						});
						break;
					case "steAll":
						// This preload waits on initIronSource's timer, not on an SDK completion
						// signal.
						initIronSource(activity, new InitCallback() {
							@Override
							public void onInitFailed() {
							}

							@Override
							public void onInitCompleted() {
								if (mainHandler != null) {
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											AdActivityManager.getInstance().preload(activity);
										}
									});
								}
							}
						});
						break;
					case "bar":
						initIronSource(activity, null);
						initTapdaq(activity, new InitCallback() {
							@Override
							public void onInitFailed() {
							}

							@Override
							public void onInitCompleted() {
								if (mainHandler != null) {
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											TapdaqPreloader.getInstance().loadNow(activity);
										}
									});
								}
							}
						});
						break;
					case "monCas":
						initIronSource(activity, null);
						break;
					case "deaFil":
						initIronSource(activity, null);
						break;
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Starts IronSource without a callback, then hands the caller's callback to the identifier's
	 * main SDK; for steAll, IronSource itself receives it. An unknown identifier, or null (the
	 * switch throws NullPointerException, caught below), calls no callback at all.
	 */
	public void initByName(Activity activity, final InitCallback callback, String networkIdentifier) {
		try {
			switch (networkIdentifier) {
				case "ass":
					initIronSource(activity, null);
					initAdMob(callback);
					break;
				case "fre":
					initIronSource(activity, null);
					initAdMostFromConfig(activity, callback);
					break;
				case "steAll":
					initIronSource(activity, callback);
					break;
				case "bar":
					initIronSource(activity, null);
					initTapdaq(activity, callback);
					break;
				case "monCas":
					initIronSource(activity, null);
					initMoPub(callback);
					break;
				case "deaFil":
					initIronSource(activity, null);
					initAppLovin(callback);
					break;
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * The ad unit id gates startup. The configuration always mediates Audience Network with an
	 * empty map, and adds Pangle and IronSource entries only when their ids are non-empty.
	 */
	public final void initMoPub(final InitCallback callback) {
		String adUnitId = AdUnitProvider.getAdUnitId(appContext);
		if (TextUtils.isEmpty(adUnitId)) {
			adUnitId = "";
		}
		if (TextUtils.isEmpty(adUnitId)) {
			notifyFailure(callback);
			return;
		}
		if (!MoPub.isSdkInitialized()) {
			SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnitId)
					.withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), new HashMap<String, String>());
			String pangleId = getPangleAppId(appContext);
			if (!TextUtils.isEmpty(pangleId)) {
				HashMap<String, String> pangleConfig = new HashMap<>();
				pangleConfig.put("app_id", pangleId);
				configBuilder.withAdditionalNetwork(PangleAdapterConfiguration.class.getName())
						.withMediatedNetworkConfiguration(PangleAdapterConfiguration.class.getName(), pangleConfig);
			}
			// getIronSourceAppKey resolves from IronSourceConfig using appContext whatever context
			// it is given.
			addIronSourceConfig(getIronSourceAppKey(appContext), configBuilder);
			SdkConfiguration config = configBuilder.build();
			MoPub.initializeSdk(appContext, config, new SdkInitializationListener() {
				@Override
				public void onInitializationFinished() {
					if (mainHandler != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.onInitCompleted();
								}
							}
						});
					}
				}
			});
		} else {
			if (mainHandler != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onInitCompleted();
						}
					}
				});
			}
		}
	}

	/**
	 * The fallback is stored first and replaced only by a non-empty primary. For example, ("",
	 * "x") leaves "x" and ("a", "x") leaves "a".
	 */
	public void resolveAdMostAppId(Activity activity, String primary, String fallback) {
		adMostAppId = fallback;
		if (activity != null) {
			activity.findViewById(R.id.opticalbenche_view);
		}
		if (!TextUtils.isEmpty(primary)) {
			adMostAppId = primary;
		}
	}

	/**
	 * Same precedence as resolveAdMostAppId; the result is left in the ironSourceAppKey field for
	 * getIronSourceAppKey to read.
	 */
	public void resolveIronSourceAppKey(Context context, String primary, String fallback) throws Exception {
		ironSourceAppKey = fallback;
		if (context != null) {
			context.getFilesDir();
		}
		if (!TextUtils.isEmpty(primary)) {
			ironSourceAppKey = primary;
		}
	}

	/**
	 * Same precedence rule as the other resolvers, without a context.
	 */
	public void resolveTapdaqAppId(String primary, String fallback) throws Exception {
		tapdaqAppId = fallback;
		if (!TextUtils.isEmpty(primary)) {
			tapdaqAppId = primary;
		}
	}

	/**
	 * Only the age-restricted status is set here; initTapdaq sets the GDPR fields just before this
	 * call.
	 */
	public void configureTapdaq(Activity activity, TapdaqConfig tapdaqConfig) {
		if (activity != null) {
			activity.getCallingActivity();
		}
		tapdaqConfig.setAgeRestrictedUserStatus(STATUS.FALSE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
			activity.isVoiceInteraction();
		}
	}



	public void loadResourceString(Activity activity) {
		if (activity != null) {
			activity.getString(R.string.descentbulb_eas);
		}
	}

	/**
	 * Double-checked locking: a non-null prev skips the lock; otherwise the class lock lets only
	 * one thread build the instance, and the second read of cachedInstance inside the lock catches
	 * a winner.
	 */
	static public void initInstance(AdSdkInitializer prev, Context context){
		instance = prev;
		if (instance == null) {
			synchronized (AdSdkInitializer.class) {
				instance = cachedInstance;
				if (instance == null) {
					cachedInstance = new AdSdkInitializer(context);
					instance = cachedInstance;
				}
			}
		}
	}

	/**
	 * Without a handler the callback is dropped, not reported as a failure.
	 */
	public void scheduleCallback(final InitCallback callback, long delayMs, Activity activity) {
		if (mainHandler == null) {
			return;
		}
		postDelayedCallback(callback, delayMs, activity);
	}

	/**
	 * Shared failure path for missing ids or keys; null callbacks are accepted.
	 */
	public void notifyFailure(InitCallback callback) {
		if (callback != null) {
			callback.onInitFailed();
		}
	}

	/**
	 * Even with delayMs 0, onInitCompleted is deferred to a later main-loop turn rather than run
	 * inline.
	 */
	public void postDelayedCallback(InitCallback callback, long delayMs, Activity activity) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onInitCompleted();
				}
			}
		}, delayMs);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
			activity.getSearchEvent();
		}
	}

	/**
	 * AdMost is built and started only when it hasn't completed init. The error code from
	 * onInitFailed is discarded; only onInitFailed is posted.
	 */
	public void initAdMost(Activity activity, String appId, final InitCallback callback) {
		if (!AdMost.getInstance().isInitCompleted()) {
			AdMostConfiguration.Builder builder = new AdMostConfiguration.Builder(activity, appId);
			AdMost.getInstance().init(builder.build(), new AdMostInitListener() {
				@Override
				public void onInitFailed(int errCode) {
					if (mainHandler != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.onInitFailed();
								}
							}
						});
					}
				}

				@Override
				public void onInitCompleted() {
					if (mainHandler != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.onInitCompleted();
								}
							}
						});
					}
				}
			});
		} else {
			if (mainHandler != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onInitCompleted();
						}
					}
				});
			}
		}
	}

	/**
	 * Maps the key under applicationKey for the IronSource adapter; an empty key adds nothing, so
	 * MoPub starts without IronSource mediation.
	 */
	public void addIronSourceConfig(String appId, SdkConfiguration.Builder configBuilder) {
		if (!TextUtils.isEmpty(appId)) {
			HashMap<String, String> ironSourceConfig = new HashMap<>();
			ironSourceConfig.put("applicationKey", appId);
			configBuilder.withMediatedNetworkConfiguration(IronSourceAdapterConfiguration.class.getName(), ironSourceConfig);
		}
	}

	/**
	 * The listener ignores the result, and initAudienceNetwork guards against repeat calls.
	 */
	public void initializeAudienceNetworkSdk() {
		AudienceNetworkAds.buildInitSettings(appContext)
				.withInitListener(new AudienceNetworkAds.InitListener() {
					@Override
					public void onInitialized(AudienceNetworkAds.InitResult result) {
						// SDK initialized
					}
				})
				.initialize();
	}

}
