/*
 * Holds the settings and state of one playback session around a native MediaPlayer, and turns
 * numbered property requests into fields and player options. A value written through
 * setIntProperty is stored in a field and is also pushed to the player if one exists. After a
 * player is attached, applyOptions replays the stored values, so settings made earlier are not
 * lost. getIntProperty either returns fields or fetches a value from the player once and caches
 * it. The callback methods have empty bodies that subclasses can override.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttm.player.TTPlayerConfiger;

import java.util.HashMap;
import java.util.Map;

public abstract class PlayerBase {
   public int errorCode;
   /**
    * fillOptions writes option 26 into this map; the constructor does not create it, so it must be
    * set before fillOptions runs.
    */
   public HashMap<Integer, Integer> intOptions;
   public boolean looping;
   public PlayerConfigExecutor configExecutor;
   public CacheTaskInfo taskInfo;
   public boolean autoRestart;
   public int seekTarget = -1;
   public long lastEventTime;
   public int bufferingLimit;
   public boolean buffering;
   public OptionRouter optionRouter;
   public boolean dirty;
   public String[] sources;
   public boolean pendingFlag;
   /**
    * Both volumes start at -1, meaning not set; applyOptions reapplies them only when both are
    * zero or above.
    */
   public float leftVolume;
   public int mode;
   public float rightVolume;
   public boolean released;
   public boolean hardwareDecode;
   public int maxBitrateOption;
   public boolean syncRequested;
   public int lastState;
   public int bufferLimit;
   public FlagListener flagListener;
   public boolean useSurface;
   public int maxFps;
   public boolean paused;
   public int renderMode;
   public int maxRetry;
   /**
    * Besides stream properties, its bitrate field holds the value of property 7, and applyOptions
    * checks it for 1.
    */
   public PlaybackInfo info;
   public boolean loopEnabled;
   public int bufferingLevel;
   public int scaleType;
   public int latencyMs;
   /**
    * Time in ms when latencyMs was last set through property 480.
    */
   public long latencyTimestamp;
   public int displayMode;
   public String extra;
   public int currentPosition;
   public int playerType;
   public boolean ready;
   public boolean muted;
   public int audioMode;
   public int volumeMode;
   public String tag;
   public String subTag;
   /**
    * Set to 1 by the constructor; fillOptions sends it as option 100.
    */
   public final int enableFlag;
   public Context context;
   public int hardwareSetting;
   public PlayerListener3 listener;
   public ConfigSource3 configSource;
   public Surface surface;
   public int startTimeMs;
   /**
    * Options 158, 141 and 140 cache values read from the player; -1 means not read yet.
    */
   public int option158;
   public int option141;
   public int option140;
   /**
    * Values for options 5001 to 5005; they are forwarded only to a player of type 5, and
    * applyOptions skips negative ones.
    */
   public int option5001;
   public int option5002;
   public int option5003;
   public int option5004;
   public int option5005;
   public boolean flag5010;
   public int bitrateLevel;
   public String nativeTag;
   public String auxTag;
   public String lastTag;
   public int seekPosition;
   public PlaybackParams playbackParams;
   public MediaPlayer player;
   public FrameScheduler frameScheduler;
   public SurfaceHolder surfaceHolder;
   public boolean fullScreen;
   public OptionSource optionSource;
   public String tagValue;
   public String subTagValue;
   public String fallbackValue;
   /**
    * These flags decide whether getFloatProperty and getStringProperty ask configSource or return
    * the caller's default.
    */
   public boolean intOptionEnabled;
   public boolean floatOptionEnabled;
   public boolean stringOptionEnabled;
   public long lastUpdateTime;

   public void onBufferingUpdate(int percent) {
   }

   public void onPrepared(MediaPlayer mp) {
   }

   public boolean onInfo(MediaPlayer mp, int what, int arg2) {
      return false;
   }

   public void onError(int what, int extra) {
   }

   public void onCompletion(MediaPlayer mp) {
   }

   public void onSeekComplete(int seekType, int arg2) {
   }

   public void onUpdate() {
   }

   public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
   }

   // Any failure while reading a property yields -1; a missing player or audio value yields 0.
   public int getIntProperty(int type) {
      MediaPlayer mp = this.player;
      try {
         // Cases 43 to 46 read a player option once and cache it. While the cached value is below
         // 0 and a player exists, it is fetched again, so a bufferSize of -1 becomes
         // mp.getIntOption(157, -1). Without a player the -1 is returned unchanged.
         switch (type) {
            case 43:
               if (this.info.bufferSize < 0 && mp != null) {
                  this.info.bufferSize = mp.getIntOption(157, -1);
               }

               return this.info.bufferSize;
            case 44:
               if (this.option158 < 0 && mp != null) {
                  this.option158 = mp.getIntOption(158, -1);
               }

               return this.option158;
            case 45:
               if (this.option141 < 0 && mp != null) {
                  this.option141 = mp.getIntOption(141, -1);
               }

               return this.option141;
            case 46:
               if (this.option140 < 0 && mp != null) {
                  this.option140 = mp.getIntOption(140, -1);
               }

               return this.option140;
            case 47:
               return this.playerType;
            case 48: {
               // Cases 48 and 49 read stream type 3 from the audio manager, the maximum volume for
               // 48 and the current volume for 49; a null context returns -1 rather than 0.
               if (this.context == null) {
                  return -1;
               }

               AudioManager mgr = (AudioManager)this.context.getSystemService("audio");
               if (mgr == null) {
                  break;
               }

               int vol = mgr.getStreamMaxVolume(3);
               if (vol >= 0) {
                  return vol;
               }
               break;
            }
            case 49: {
               if (this.context == null) {
                  return -1;
               }

               AudioManager mgr = (AudioManager)this.context.getSystemService("audio");
               if (mgr == null) {
                  break;
               }

               int vol = mgr.getStreamVolume(3);
               if (vol >= 0) {
                  return vol;
               }
               break;
            }
            case 50:
               return this.info.fps;
            case 51:
               return this.audioMode;
            case 52:
               // Read from the player on every call, not from the stored currentPosition that case
               // 54 returns.
               if (mp != null) {
                  return mp.getCurrentPosition();
               }
               break;
            case 53:
               // Unlike getPlayPosition, which returns 0 here, this returns -1 when no frame
               // scheduler exists.
               return this.frameScheduler != null ? this.frameScheduler.timer.getPosition() : -1;
            case 54:
               return this.currentPosition;
            case 55:
               return this.seekPosition;
            case 56:
               return this.info.height;
            case 57:
               return this.info.width;
            // hardwareDecode defaults to true, so this reads 1 until property 100 is set to 0.
            case 100:
               return this.hardwareDecode ? 1 : 0;
            case 480:
               return this.latencyMs;
            default:
               return -1;
         }

         return 0;
      } catch (Throwable e) {
         return -1;
      }
   }

   /**
    * The default comes first, then the type. When floatOptionEnabled is true the default passed in
    * is ignored, and configSource is queried with 0.0 as its own default.
    */
   public final float getFloatProperty(float defaultValue, int type) {
      return this.floatOptionEnabled ? this.configSource.getFloatOption(type, 0.0F) : defaultValue;
   }

   /**
    * When stringOptionEnabled is false, the caller's default is returned and configSource is not
    * consulted.
    */
   public final String getStringProperty(int type, String defaultValue) {
      return this.stringOptionEnabled ? this.configSource.getStringOption(type) : defaultValue;
   }

   public final int getVideoHeight() {
      return this.player != null ? this.player.getVideoHeight() : 0;
   }

   public final int getVideoWidth() {
      return this.player != null ? this.player.getVideoWidth() : 0;
   }

   public final int getPlayPosition() {
      return this.frameScheduler != null ? this.frameScheduler.timer.getPosition() : 0;
   }

   /**
    * True for engine types 0, 1, 3 and 4 and false for 2 and 5; because each check goes through
    * isPlayerType, an unknown native type throws here as well.
    */
   public final boolean isSoftwarePlayer() {
      return this.isPlayerType(0) || this.isPlayerType(1) || this.isPlayerType(3) || this.isPlayerType(4);
   }

   // Maps the native player's type to the engine's own numbering before comparing.
   public final boolean isPlayerType(int type) {
      int playerId;
      if (this.player != null) {
         playerId = this.player.getPlayerType();
         // Example: native type 1 maps to 0 and native type 0 maps to 2, so a player reporting 0
         // matches isPlayerType(2). A native value below 0 or above 5 throws a RuntimeException.
         switch (playerId) {
            case 0:
               playerId = 2;
               break;
            case 1:
               playerId = 0;
               break;
            case 2:
               playerId = 1;
               break;
            case 3:
               playerId = 3;
               break;
            case 4:
               playerId = 4;
               break;
            case 5:
               playerId = 5;
               break;
            default:
               throw new RuntimeException("");
         }
      } else {
         // Without a player, the stored playerType is compared directly with no mapping.
         playerId = this.playerType;
      }

      return playerId == type;
   }

   public void setIntProperty(int type, int value) {
      boolean enabled;
      // Each case stores the value for applyOptions to replay and forwards it at once only if a
      // player exists; unknown types are ignored.
      switch (type) {
         // Types 3 and 117 go to the global TTPlayerConfiger, so they take effect without a player
         // and reach beyond this instance.
         case 3:
            this.hardwareSetting = value;
            TTPlayerConfiger.setValue(11, value);
            break;
         case 7:
            // The value is stored in info.bitrate; applyOptions pushes the buffering options only
            // when it equals 1.
            this.info.bitrate = value;
            Logger9.log("TTVideoEngine", "hardware enable = " + this.info.bitrate);
            if (this.player != null) {
               this.player.setIntOption(59, value);
            }
            break;
         case 27:
            this.scaleType = value;
            break;
         case 28:
            this.maxFps = value;
            break;
         case 85:
            this.maxBitrateOption = value;
            break;
         case 100:
            // The player option is inverted: enabling sets option 196 to 0, and disabling sets it
            // to 1.
            enabled = value != 0;
            this.hardwareDecode = enabled;
            if (this.player != null) {
               this.player.setIntOption(196, enabled ? 0 : 1);
            }
            break;
         case 117:
            TTPlayerConfiger.setValue(4, value);
            break;
         case 340:
            this.displayMode = value;
            if (this.player != null) {
               this.player.setIntOption(98, value);
            }
            break;
         case 415:
            this.volumeMode = value;
            if (this.player != null) {
               this.player.setIntOption(94, value);
            }
            break;
         case 480:
            this.latencyMs = value;
            this.latencyTimestamp = System.currentTimeMillis();
            if (this.player != null) {
               this.player.setIntOption(261, value);
            }
            break;
         case 5001:
            this.option5001 = value;
            // Forwarded only when the native player reports type 5; otherwise the value waits in
            // its field.
            if (this.player != null && this.player.getPlayerType() == 5) {
               this.player.setIntOption(5001, value);
            }
            break;
         case 5002:
            this.option5002 = value;
            if (this.player != null && this.player.getPlayerType() == 5) {
               this.player.setIntOption(5002, value);
            }
            break;
         case 5003:
            this.option5003 = value;
            if (this.player != null && this.player.getPlayerType() == 5) {
               this.player.setIntOption(5003, value);
            }
            break;
         case 5004:
            this.option5004 = value;
            if (this.player != null && this.player.getPlayerType() == 5) {
               this.player.setIntOption(5004, value);
            }
            break;
         case 5005:
            this.option5005 = value;
            if (this.player != null && this.player.getPlayerType() == 5) {
               this.player.setIntOption(5005, value);
            }
            break;
         case 5010:
            // Only stored; nothing shown forwards it to the player.
            enabled = value != 0;
            this.flag5010 = enabled;
      }
   }

   public void applyOptions() {
      // Call this only after player is assigned, because these first three calls use it before any
      // null check.
      this.player.setIntOption(94, this.volumeMode);
      this.player.setIntOption(98, this.displayMode);
      this.player.setIntOption(261, this.latencyMs);
      boolean muted = this.muted;
      if (this.player != null) {
         // The OS player gets no mute call, so mute is expressed as volume 0 or 1 on both
         // channels.
         if (this.player.isOSPlayer()) {
            float volume = muted ? 0.0F : 1.0F;

            try {
               this.player.setVolume(volume, volume);
            } catch (Exception ignored) {
               // volume errors of the system player are ignored
            }
         } else {
            this.player.setIsMute(muted);
         }
      }

      // Skipped while either volume still holds the constructor's -1.
      if (this.leftVolume >= 0.0F && this.rightVolume >= 0.0F) {
         this.applyVolume(this.leftVolume, this.rightVolume);
      }

      // Buffering level and limit are pushed only when property 7 was set to 1.
      if (this.info.bitrate == 1) {
         this.player.setIntOption(182, this.bufferingLevel);
         this.player.setIntOption(181, this.bufferingLimit);
      }

      // Tests the stored engine type, whereas setIntProperty tests the native type.
      if (this.playerType == 5) {
         if (this.extra != null) {
            this.player.setStringOption(5000, this.extra);
         }

         // option5001 and option5002 start at -1 and are skipped until set; option5003 to
         // option5005 start at 0 and so are sent even if never set.
         if (this.option5001 >= 0) {
            this.player.setIntOption(5001, this.option5001);
         }

         if (this.option5002 >= 0) {
            this.player.setIntOption(5002, this.option5002);
         }

         if (this.option5003 >= 0) {
            this.player.setIntOption(5003, this.option5003);
         }

         if (this.option5004 >= 0) {
            this.player.setIntOption(5004, this.option5004);
         }

         if (this.option5005 >= 0) {
            this.player.setIntOption(5005, this.option5005);
         }
      }
   }

   // In volume mode 0 on other than software players the stream volume is set and the player runs at full volume.
   public final void applyVolume(float leftVolume, float rightVolume) {
      if (this.player == null) {
         return;
      }

      float targetLeft;
      float targetRight;
      // Example in mode 0 on a type 2 player: a left volume of 7.0 sets the stream volume to 7 and
      // the player volume to 1.0 on both channels, while a left volume of 0 sets both to 0. Only
      // the left value reaches the stream volume, truncated to an int.
      if (this.volumeMode != 0 || this.isSoftwarePlayer()) {
         targetLeft = leftVolume;
         targetRight = rightVolume;
      } else {
         if (leftVolume != 0.0F) {
            targetLeft = 1.0F;
            targetRight = 1.0F;
         } else {
            targetLeft = leftVolume;
            targetRight = rightVolume;
         }

         // context must be non-null in this branch because it is used without a check.
         AudioManager mgr = (AudioManager)this.context.getSystemService("audio");
         if (mgr != null) {
            mgr.setStreamVolume(3, (int)leftVolume, 0);
         }
      }

      this.player.setVolume(targetLeft, targetRight);
   }

   public final void setSubTag(String tag) {
      Logger9.log("TTVideoEngine", "setSubTag: " + tag);
      this.subTag = tag;
   }

   public final void setTag(String tag) {
      Logger9.log("TTVideoEngine", "setTag: " + tag);
      this.tag = tag;
   }

   public final void fillOptions(Map<Integer, Integer> options) {
      // A null map changes nothing, including intOptions.
      if (options != null) {
         // Example: playerType 1 gives key 2 = 1, key 1 = 1 and key 26 = 0; playerType 5 gives key
         // 2 = 0, key 1 = 0 and key 26 = 1.
         options.put(2, this.playerType == 1 ? 1 : 0);
         options.put(1, this.playerType != 2 && this.playerType != 5 ? 1 : 0);
         // This key goes into the intOptions field, not into the map passed in.
         this.intOptions.put(26, this.playerType == 5 ? 1 : 0);
         options.put(11, this.hardwareSetting);
         options.put(100, this.enableFlag);
         // Key 27 is added only after property 85 has set a value of 0 or more; the default of -1
         // leaves it out.
         if (this.maxBitrateOption >= 0) {
            options.put(27, this.maxBitrateOption);
         }

      }
   }

   public PlayerBase() {
      // The -1 values mark not set or not read yet for the getters and applyOptions, which test
      // for negatives; strings start empty rather than null.
      this.enableFlag = 1;
      this.maxBitrateOption = -1;
      this.autoRestart = true;
      this.leftVolume = -1.0F;
      this.rightVolume = -1.0F;
      this.hardwareDecode = true;
      this.maxFps = 30;
      this.option158 = -1;
      this.option141 = -1;
      this.option140 = -1;
      this.option5001 = -1;
      this.option5002 = -1;
      this.currentPosition = -1;
      this.configSource = ConfigSource3.DEFAULT;
      // optionSource and configSource start as the same default object.
      this.optionSource = this.configSource;
      this.tagValue = "";
      this.subTagValue = "";
      this.fallbackValue = "";
      this.tag = "";
      this.subTag = "";
      this.lastTag = "";
      this.auxTag = "";
      this.nativeTag = "";
   }
}
