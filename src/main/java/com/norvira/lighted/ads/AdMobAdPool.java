/*
 * Keeps a process-wide pool of native ad loaders and refills it in the background, one ad unit id
 * every five seconds. tryLoadAds checks the network and the remote id list, drops stale loaders
 * through purge, then fillAds picks the ids not already pending by round-robin. It sets the
 * loading flag and arms a one-minute timeout on the main-thread handler, and then starts the
 * loadNextAd and scheduleLoad chain. pollAd takes the first fresh loader off the shared pendingAds
 * list. loadAd is a separate path that loads one random id and reports results or error codes to a
 * listener.
 */
package com.norvira.lighted.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AdMobAdPool {
    /**
     * Set by setInstance to its argument, or to createdInstance when that argument is null, so
     * after instance() it points at the same object as instance.
     */
    public static AdMobAdPool resolvedInstance;
    public static AdMobAdPool createdInstance;
    public static volatile AdMobAdPool instance = null;
    /**
     * Starts above any list size, so the first advanceIndex call picks a random start index
     * instead of always starting at the same id.
     */
    public int rotationIndex = Integer.MAX_VALUE;
    /**
     * True from fillAds until the timeout message arrives or loadNextAd runs out of ids; while it
     * is true, tryLoadAds returns at once.
     */
    public boolean loading;
    public Handler handler;

    public MediaController mediaController;
    public MediaMetadata metadata;
    public MediaMetadata savedMetadata;
    public PlaybackState playbackState;
    public PlaybackState savedPlaybackState;

    public AdMobAdPool() {
        // Bound to the main looper, so the timeout message and the delayed loads posted by
        // scheduleLoad both run on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //加载超时
                    case 2021:
                        loading = false;
                        break;
                    default:
                }
            }
        };
    }

    //-------------------------------------SINGLETON--------------------------
    public static final List<NativeAdLoader> pendingAds = Collections.synchronizedList(new LinkedList<NativeAdLoader>());

    /**
     * The first call creates the pool through setInstance and initSingleton, and later calls find
     * instance already set, so the result is never null.
     */
    public static AdMobAdPool instance() {
        setInstance(instance);
        return instance;
    }

    public static void setInstance(AdMobAdPool stub) {
        AdMobAdPool.resolvedInstance = stub;
        if (stub == null) {
            initSingleton(stub);
            AdMobAdPool.resolvedInstance = createdInstance;
        }
    }

    /**
     * Double-checked creation: instance is volatile and is read again under the class lock, so two
     * threads racing here still create only one pool.
     */
    public static void initSingleton(AdMobAdPool newInstance) {
        AdMobAdPool.createdInstance = newInstance;
        synchronized (AdMobAdPool.class) {
            if ((createdInstance = instance) == null) {
                instance = createdInstance = new AdMobAdPool();
            }
        }
    }

    //-------------------------------------END SINGLETON--------------------------
    public final void purge() {
        removeFinishedAds();
    }

    /**
     * 随机请求一个广告id
     */
    public void requestRandomAd(List<String> idList, Activity activity, final AdLoadCallback listener) throws Exception {
        // Picks a uniform index in [0, size); loadAd has already rejected null and empty lists
        // before calling this.
        String id = idList.get(new Random().nextInt(idList.size()));
        NativeAdLoader nativeAdLoader = new NativeAdLoader(activity, id);
        nativeAdLoader.setListener(listener);
        if (activity != null) {
            activity.getCurrentFocus();
        }
        // The loader is not put into pendingAds by this method; the caller hears about the result
        // only through the listener.
        nativeAdLoader.startLoad();
    }

    /**
     * 如果此广告未加入到待定的广告列表，则加入
     */
    public void enqueueIfAbsent(final NativeAdLoader ad) {
        try {
            // contains uses equals, so a loader that is already queued is not added a second time.
            if (!pendingAds.contains(ad)) {
                enqueue(ad);
            }
        } catch (Exception e) {
        }
    }

    //将广告加载的结果记录到统计平台
    public void handleAdResult(final NativeAdLoader ad, Context context) {
        // A null ad means pollAd emptied the list without finding a fresh loader.
        if (ad != null) {
            logMessage(context);
        } else {
            //表示没有成功获取到广告
            EventLogger.logEvent(context, "2210");
        }
    }

    /**
     * 通知监听器没有可用的广告
     */
    public void reportNoFill(AdLoadCallback listener) throws Exception {
        if (listener != null) listener.onAdFailedToLoad(-3);
    }

    /**
     * 分配下个广告加载任务，如果没有剩余的id，则清除正在加载的flag
     */
    public void loadNextAd(List<String> remainIds, Activity activity) throws Exception {
        // With no ids left the batch is done, so the flag is cleared here and the pending timeout
        // is cancelled, since it is no longer needed.
        if (remainIds == null || remainIds.isEmpty()) {
            loading = false;
            if (handler != null && handler.hasMessages(2021)) {
                handler.removeMessages(2021);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (activity != null) activity.getExternalMediaDirs();
                }
            }
            return;
        }
        // Only the first id is taken; removing it shrinks the shared remainIds list, so the
        // delayed call from scheduleLoad picks up the next one.
        Iterator<String> iterator = remainIds.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            iterator.remove();
            if (activity != null) {
                activity.getChangingConfigurations();
            }
            // Example: with ids [a, b, c], loads start at 0, 5 and 10 seconds, and at 15 seconds
            // the empty list clears loading.
            scheduleLoad(activity, id, remainIds);
            break;
        }
    }

    public void tryLoadAds(Activity activity) {
        try {
            if (loading || !NetworkUtils.isNetworkAvailable(activity)) {
                return;
            }
            List<String> idList = RemoteConfig.getNativeAdUnitIds(activity);
            if (idList == null || idList.isEmpty()) {
                return;
            }
            // If the list contains this literal id, no loading is done at all.
            if (idList.contains("fauOpeOqe")) {
                return;
            }
            refillAds(idList, activity);
        } catch (Exception e) {
        }
    }

    //填充广告
    public void fillAds(List<String> idList, Activity activity, List<String> selectedIds) throws Exception {
        int size = idList.size();
        // One addSelectedId call per id, each moving the round-robin index one step; with an
        // unchanged list of n ids, n steps visit each index once.
        for (int i = 0; i < size; i++) addSelectedId(activity, selectedIds);
        loading = true;
        if (handler != null) {
            // Arms the one-minute backstop, so loading is cleared even if the chain never reaches
            // an empty list.
            restartTimeout();
        }
        loadAdsSafely(activity, selectedIds);
    }

    /**
     * 从列表中移除广告
     */
    public void dropAd(final NativeAdLoader ad) {
        removeAdSafely(ad);
    }

    public void removeFromIterator(Iterator<NativeAdLoader> iterator) throws Exception {
        iterator.remove();
    }

    //广告列表处理
    public void removeAd(final NativeAdLoader ad) throws Exception {
        // List.remove(Object) removes only the first element equal to ad.
        if (!pendingAds.isEmpty() && pendingAds.contains(ad)) pendingAds.remove(ad);
    }

    public void restartTimeout() throws Exception {
        // Starts the one-minute timeout afresh, dropping any that is already queued.
        if (handler != null) {
            // Removing any queued timeout first keeps at most one timeout pending, so the full
            // minute counts from this call.
            handler.removeMessages(2021);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mediaController != null) {
                    savedMetadata = mediaController.getMetadata();
                }
            }
            //重新开始一分钟的加载超时
            handler.sendEmptyMessageDelayed(2021, TimeUnit.MINUTES.toMillis(1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mediaController != null) {
                    savedPlaybackState = mediaController.getPlaybackState();
                }
            }
        }
    }

    public void removeAdSafely(NativeAdLoader ad) {
        try {
            removeAd(ad);
        } catch (Exception e) {
        }
    }

    /**
     * 更新待定的广告列表，将失效的广告移除
     */
    public void removeFinishedAds() {
        try {
            // Nothing to check on an empty pool.
            if (pendingAds == null || pendingAds.isEmpty()) return;
            removeInvalidAds();
        } catch (Exception e) {
        }
    }

    public final boolean hasAdWithId(String id) {
        try {
            if (pendingAds == null || pendingAds.isEmpty()) return false;
            Iterator<NativeAdLoader> iterator = pendingAds.iterator();
            updatePlaybackState();
            while (iterator.hasNext()) {
                NativeAdLoader adLoader = iterator.next();
                // TextUtils.equals treats two nulls as equal and null against text as unequal, so
                // null entries are skipped by the adLoader check.
                if (adLoader != null && TextUtils.equals(id, adLoader.adUnitId)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 简单实现——取出第一个已准备完毕的广告，并返回，将其从列表中移除
     */
    public Ad pollAd(Context context) {
        EventLogger.logEvent(context, "4890");
        if (pendingAds.isEmpty()) {
            EventLogger.logEvent(context, "412");
            return null;
        }
        NativeAdLoader adToLoad;
        // Takes loaders from the head and throws away each one that is no longer fresh; it stops
        // at the first fresh one or when the list is empty.
        do {
            if (!pendingAds.isEmpty()) {
                adToLoad = pendingAds.remove(0);
            } else {
                adToLoad = null;
            }
        } while (adToLoad != null && !adToLoad.isAdFresh());
        handleAdResult(adToLoad, context);
        return adToLoad;
    }

    /**
     * 以轮询的方式获取id
     */
    public String selectAdId(Activity activity) {
        String selected = null;
        try {
            List<String> idList = RemoteConfig.getNativeAdUnitIds(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (activity != null) mediaController = activity.getMediaController();
            }
            if (idList == null || idList.isEmpty()) return selected;
            if (idList.contains("fauOpeOqe")) return selected;
            // Moves the index before reading it, so successive calls return successive ids.
            advanceIndex(idList);
            selected = idList.get(rotationIndex);
        } catch (Exception e) {
        }
        return selected;
    }

    public void refillAds(List<String> idList, Activity activity) throws Exception {
        purge();
        // Example: with 3 ids and 1 fresh loader left after purge, 1 < 3, so a new fill runs; with
        // 3 fresh loaders it is skipped.
        if (pendingAds.size() < idList.size()) fillAds(idList, activity, new ArrayList<String>());
    }

    public void logMessage(Context context) {
        EventLogger.logEvent(context, "6969");
    }

    public void addAdSafely(NativeAdLoader pendingAd) {
        enqueueIfAbsent(pendingAd);
    }

    //id新增校验，防止重复
    public void addSelectedId(Activity activity, List<String> selectedIdList) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mediaController != null) {
                mediaController.getFlags();
            }
        }
        String selectedId = selectAdId(activity);
        // Ids that are empty or already held by a pending loader are left out, so the fill never
        // queues a duplicate of a pending unit.
        if (!TextUtils.isEmpty(selectedId) && !hasAdWithId(selectedId)) {
            selectedIdList.add(selectedId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mediaController != null) {
                    metadata = mediaController.getMetadata();
                }
            }
        }
    }

    /**
     * 采用轮询的方式获取id
     */
    public void advanceIndex(List<String> idList) throws Exception {
        // Example: on the first call with 3 ids, MAX_VALUE > 3 gives a random value, say 2; the
        // increment makes it 3, which wraps to 0. A list that shrank below the index also triggers
        // a new random start.
        if (rotationIndex > idList.size()) {
            rotationIndex = new Random().nextInt(idList.size());
        }
        rotationIndex++;
        if (rotationIndex >= idList.size()) {
            rotationIndex = 0;
        }
    }

    public void removeIfInvalid(NativeAdLoader nativeAdLoader, Iterator<NativeAdLoader> iterator) throws Exception {
        // Null entries are kept; only loaders that report they are no longer fresh are removed.
        if (nativeAdLoader != null && !nativeAdLoader.isAdFresh()) {
            removeFromIterator(iterator);
        }
    }

    public void scheduleLoad(Activity activity, String id, List<String> remainIds) throws Exception {
        NativeAdLoader nativeAdLoader = new NativeAdLoader(activity, id);
        nativeAdLoader.startLoad();
        if (activity != null) activity.getMenuInflater();
        if (handler != null)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAdsSafely(activity, remainIds);
                }
            }, TimeUnit.SECONDS.toMillis(5));
    }

    public final void loadAdsSafely(Activity activity, List<String> remainIds) {
        try {
            loadNextAd(remainIds, activity);
        } catch (Exception e) {
        }
    }

    public void enqueue(NativeAdLoader ad) throws Exception {
        synchronized (pendingAds) {
            pendingAds.add(ad);
        }
    }

    public void removeInvalidAds() throws Exception {
        // Removal goes through the iterator, so deleting entries during the loop does not throw
        // ConcurrentModificationException.
        for (Iterator<NativeAdLoader> iterator = pendingAds.iterator(); iterator.hasNext(); ) {
            NativeAdLoader adLoader = iterator.next();
            removeIfInvalid(adLoader, iterator);
        }
    }

    public void updatePlaybackState() throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mediaController != null) {
                playbackState = mediaController.getPlaybackState();
            }
        }
    }

    /**
     * 加载一个广告，失败时通过监听器回调错误码
     */
    public void loadAd(Activity activity, AdLoadCallback listener) {
        try {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                // -1: no network.
                if (listener != null) listener.onAdFailedToLoad(-1);
                return;
            }
            List<String> idList = RemoteConfig.getNativeAdUnitIds(activity);
            if (idList == null || idList.isEmpty()) {
                // -3 when the id list is null and -2 when it is empty.
                if (listener != null) listener.onAdFailedToLoad(idList == null ? -3 : -2);
                return;
            }
            if (idList.contains("fauOpeOqe")) {
                reportNoFill(listener);
                return;
            }
            requestRandomAd(idList, activity, listener);
        } catch (Exception e) {
            // Any exception thrown while setting up the load is reported as -4.
            if (listener != null) listener.onAdFailedToLoad(-4);
        }
    }
}
