/*
 * Switches the torch on and off in one of two ways, chosen by SDK level: on API 23 and later it
 * toggles camera "0" through CameraManager.setTorchMode, and below that it drives the legacy
 * Camera by setting the torch flash mode and starting or stopping preview in TorchOnTask and
 * TorchOffTask. SOS mode queues timed FLASH_ON and FLASH_OFF messages for mHandler through
 * HandlerUtil.MessageScheduler, ending with RESTART_SOS so the pattern loops. The shared field
 * mode gates both the SOS messages and the FlashListener callbacks, which fire only in normal
 * mode. ensureCameraReady opens mCamera and cameraManager lazily, and releaseCamera frees the
 * camera.
 */
package com.norvira.lighted.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Message;

/**
 * 功能:闪光灯控制器
 */
public class FlashlightController {

    public static final String TAG = FlashlightController.class.getName();

    // 事件监听器
    public interface FlashListener {
        void onTorchOn();

        void onTorchOff();
    }

    public static FlashlightController getInstance() {
        return INSTANCE;
    }

    public static final FlashlightController INSTANCE = new FlashlightController();

    // SOS模式
    public static final int mode_sos = 1;
    // 普通模式
    public static final int mode_normal = 0;
    // 当前模式
    public int mode = mode_normal;

    // 控制键
    private static final int RESTART_SOS = 104;
    private static final int FLASH_ON = 101;
    private static final int FLASH_OFF = 102;
    // 关闭闪光灯
    private static final int FORCE_FLASH_OFF = 103;

    // 闪光灯开关
    public boolean mFlashOn = false;

    // 相机对象
    public Camera mCamera;
    // 相机参数
    public Camera.Parameters mCameraParameters;
    // 开关状态监听器
    public FlashListener mFlashListener;

    /**
     * mHandler is non-null here even though it is declared further down, because Java runs every
     * instance field initialiser, including mHandler, torchOnTask and torchOffTask, before the
     * constructor body.
     */
    public FlashlightController() {
        HandlerUtil.register(mHandler);
    }

    // SOS时间点
    public long mSosStartTime;
    /**
     * These are running time cursors for the SOS schedule: each schedule method advances its
     * cursor as it queues messages, and the next step starts from where the previous one stopped.
     */
    public long mSosEndTime;
    public long mSosCurrentTime;

    public void setListener(FlashListener listener) {
        mFlashListener = listener;
    }


    //6.0 api
    public CameraManager cameraManager = null;

    public void onSosFinished() {
    }

    public class TorchOffTask implements Runnable {

        /**
         * Goes through releaseIfOpen, so a null camera is skipped; releasing also resets mode to
         * normal and clears the scheduled messages.
         */
        public void releaseFlash() throws Exception {
            releaseIfOpen();
        }

        public void stopPreview() throws Exception {
            mCamera.stopPreview();
        }

        @Override
        public void run() {
            // Turns the flash off and stops preview, but releases the camera only in normal mode,
            // so during SOS the same open camera serves every blink. The finally block clears
            // mFlashOn and notifies the listener even when a step throws.
            try {
                if (mCamera != null) {
                    mCameraParameters = mCamera.getParameters();
                    mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(mCameraParameters);
                    stopPreview();
                }
                Logger.log(TAG, "----- close flash lisght");
                if (mode == mode_normal)
                    releaseFlash();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mFlashOn = false;
                if (mode == mode_normal && mFlashListener != null) {
                    mFlashListener.onTorchOff();
                }
            }
        }
    }

    public class TorchOnTask implements Runnable {
        public void setFlashModeTorch() throws Exception {
            mCameraParameters = mCamera.getParameters();
            mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }

        public void setDummyTexture() throws Exception {
            mCamera.setPreviewTexture(new SurfaceTexture(0));
        }

        public void startPreview() throws Exception {
            mCamera.startPreview();
        }

        @Override
        public void run() {
            // ensureCameraReady opens the legacy camera if needed; Camera.open returns null on
            // devices without a back-facing camera, and then the torch steps are skipped.
            try {
                ensureCameraReady();
                if (mCamera != null && !mFlashOn) {
                    setFlashModeTorch();
                    mCamera.setParameters(mCameraParameters);
                    if ("Nexus 5".equals(Build.MODEL)) {
                        setDummyTexture();
                    }
                    startPreview();
                    Logger.log(TAG, "----- open flash lisght");
                }
                // onTorchOn fires in normal mode once the camera and the torch have opened.
                if (mode == mode_normal && mFlashListener != null) {
                    mFlashListener.onTorchOn();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TorchOnTask torchOnTask = new TorchOnTask();
    public TorchOffTask torchOffTask = new TorchOffTask();

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void ensureCameraReady() throws Exception {
        // On API 23+ the CameraManager is fetched from the application once; older APIs open the
        // legacy camera once and reuse it until releaseCamera sets it back to null.
        if (isMarshmallowOrLater()) {
            if (cameraManager == null) {
                cameraManager = (CameraManager) FlashlightApp.getInstance().getSystemService(Context.CAMERA_SERVICE);
            }
        } else {
            if (mCamera == null) {
                openCamera();
            }
        }
    }

    public void openCamera() {
        // 得到一个Camera对象。
        mCamera = Camera.open();
    }

    // 判断是否支持Android 6.0+的版本
    public boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // Sos方法

    /**
     * 开启SOS方法
     */
    public void startSos() {
        // 执行SOS闪光
        runSosSequence();
    }

    public MainThreadHandler mHandler = new MainThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            // FLASH_ON, FLASH_OFF and RESTART_SOS act only in SOS mode, so leftover blink and
            // restart messages are ignored after stopSos. FORCE_FLASH_OFF always turns off, and
            // RESTART_SOS restarts the SOS run.
            switch (msg.what) {
                case FLASH_ON:
                    if (mode == mode_sos) {
                        //SOS中打开
                        turnOnTorch();
                    }
                    break;
                case FLASH_OFF:
                    if (mode == mode_sos) {
                        //SOS中关闭
                        turnOffTorch();
                    }
                    break;
                case RESTART_SOS:
                    if (mode == mode_sos) {
                        startSos();
                    }
                    break;
                case FORCE_FLASH_OFF:
                    turnOffTorch();
                    break;
            }
        }
    };

    /**
     * Queues one full cycle through the values passed to MessageScheduler.sendMessage: the flash
     * is on at 892-1338 and 1784-2230, then 2676-3836, 4996-6156 and 7316-8476, then 8922-9368,
     * 9814-10260 and 10706-11152. RESTART_SOS comes at 12652 and calls startSos again while mode
     * is still SOS. Each step reads the cursor the previous one left, so these calls must stay in
     * this order.
     */
    public void runSosSequence() {
        try {
            ensureCameraReady();
            scheduleSosPattern(446L);
            HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosStartTime);


            scheduleSosBlinks(mSosStartTime + 446L);

            HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosCurrentTime + 446L);
            scheduleSosEnd(mSosCurrentTime + 446L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleSosBlinks(long startTime) throws Exception {
        // 把当前事件设置为开始事件
        mSosCurrentTime = startTime;
        // 启动闪光灯
        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosCurrentTime);
        // 关闭闪光灯
        HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosCurrentTime += 446L);
        // 再次打开 依次重复
        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosCurrentTime += 446L);
        HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosCurrentTime += 446L);
        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosCurrentTime += 446L);
    }

    public void scheduleSosPattern(long startTime) throws Exception {
        mSosStartTime = startTime;

        HandlerUtil.MessageScheduler.removeMessages(FLASH_ON);
        HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosStartTime);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosStartTime += 446L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosStartTime += 446L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosStartTime += 446L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosStartTime += 446L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosStartTime += 446L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosStartTime += 1160L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosStartTime += 1160L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_OFF, mSosStartTime += 1160L);

        HandlerUtil.MessageScheduler.sendMessage(FLASH_ON, mSosStartTime += 1160L);

        // This last step queues no message but leaves the cursor 1160 after the final on-event,
        // where runSosSequence queues the matching off-event.
        mSosStartTime += 1160L;

    }

    public void scheduleSosEnd(long endTime) throws Exception {
        // 设置终结时间
        mSosEndTime = endTime;
        // 所有都重新播放
        HandlerUtil.MessageScheduler.sendMessage(RESTART_SOS, mSosEndTime += 1500L);
    }

    public void stopSos() {
        Logger.log(TAG, "SOS关闭");
        // Only the mode changes here; the handler then drops any blink and restart messages that
        // are still pending.
        mode = mode_normal;
    }

    /**
     * 打开闪光灯
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void turnOnTorch() {
        Logger.log(TAG, "switch_sound 开开开");
        // On API 23+ the torch is switched synchronously on the calling thread; below that,
        // torchOnTask is posted through HandlerUtil and the legacy camera work runs later. When
        // mHandler calls this in SOS mode, the listener stays silent.
        if (isMarshmallowOrLater()) {
            try {
                // 调用6.0API执行相关操作
                ensureCameraReady();
                if (cameraManager != null)
                    cameraManager.setTorchMode("0", true);
                if (mode == mode_normal && mFlashListener != null)
                    mFlashListener.onTorchOn();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            HandlerUtil.post(torchOnTask);
        }
    }


    public void turnOnTorchForced() {
        // Setting normal mode first makes mHandler ignore leftover SOS blink and restart messages
        // and lets onTorchOn reach the listener.
        mode = mode_normal;
        Logger.log(TAG, "switch_sound 开开开");
        if (isMarshmallowOrLater()) {
            try {
                // 调用6.0API执行相关操作
                ensureCameraReady();
                if (cameraManager != null)
                    cameraManager.setTorchMode("0", true);
                if (mode == mode_normal && mFlashListener != null)
                    mFlashListener.onTorchOn();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            HandlerUtil.post(torchOnTask);
        }
    }

    /**
     * 切换到SOS模式并开始闪烁
     */
    public void switchToSos() {
        // Mode must already be SOS when the queued messages arrive, since mHandler discards
        // FLASH_ON, FLASH_OFF and RESTART_SOS in normal mode.
        mode = mode_sos;
        startSos();
    }

    public void releaseIfOpen() {
        // releaseCamera calls mCamera.release() without a null check, so this guard is what lets
        // callers release a camera that was never opened.
        if (mCamera != null) {
            releaseCamera();
        }
    }

    /**
     * 停止SOS并关闭闪光灯
     */
    public void turnOffTorchForced() {
        // Leaving SOS clears the scheduled messages and sets mode to normal, so mHandler ignores
        // later blink messages and the off path below notifies the listener.
        if (mode == mode_sos) {
            HandlerUtil.MessageScheduler.removeAll(null);
            mFlashOn = true;
            stopSos();
            onSosFinished();
        }
        Logger.log(TAG, "switch_sound 关关关");
        // On API 23+ the switch-off is posted through HandlerUtil; below that, torchOffTask runs
        // directly on the calling thread and, now that mode is normal, also releases the camera.
        if (isMarshmallowOrLater()) {
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 调用6.0API执行相关操作
                        ensureCameraReady();
                        if (cameraManager != null)
                            cameraManager.setTorchMode("0", false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (mode == mode_normal && mFlashListener != null)
                            mFlashListener.onTorchOff();
                    }
                }
            });
        } else {
            torchOffTask.run();
        }
    }

    /**
     * 关闭闪光灯
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void turnOffTorch() {
        Logger.log(TAG, "switch_sound 关关关");
        // This takes the same off path as turnOffTorchForced but stays in SOS mode, so during SOS
        // the listener is not told and the legacy camera stays open between blinks.
        if (isMarshmallowOrLater()) {
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 调用6.0API执行相关操作
                        ensureCameraReady();
                        if (cameraManager != null)
                            cameraManager.setTorchMode("0", false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (mode == mode_normal && mFlashListener != null)
                            mFlashListener.onTorchOff();
                    }
                }
            });
        } else {
            torchOffTask.run();
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        // Releasing also ends SOS: mode returns to normal and the scheduled messages are cleared,
        // so any path that releases the camera stops the blink pattern.
        mode = mode_normal;
        HandlerUtil.MessageScheduler.removeAll(null);
        mCamera.release();
        mCamera = null;
        Logger.log(TAG, "----- relase flash lisght");
    }

}
