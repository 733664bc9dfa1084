/*
 * Contract for saving an edited video to the device. save starts the job from a publish context, a
 * preview editor and a callback. Progress is exposed as an observable ExportState, and toast
 * visibility as a separate observable flag. pause, resume and cancel control a running save, and
 * the last failure code is stored and read through its own setter and getter.
 */
package com.ss.android.ugc.aweme.creativetool.edit.savelocal;

import app.layout.ExportState;
import app.layout.PreviewEditor;
import app.layout.SaveCallback;
import app.layout.SaveDeviceCompanion;
import app.layout.StateLiveData;

import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;

public abstract interface SaveDeviceManager
{
  /**
   * Interface fields are implicitly static and final, so every implementation shares this single
   * companion instance.
   */
  public static final SaveDeviceCompanion Companion = SaveDeviceCompanion.INSTANCE;
  
  public abstract void cancel(Integer saveType) ;
  
  public abstract Integer getSaveFailedErrorCode() ;
  
  public abstract StateLiveData<ExportState> getState() ;
  
  public abstract StateLiveData<Boolean> getToastShow() ;
  
  public abstract boolean isSaving() ;
  
  public abstract void pause() ;
  
  public abstract void resume() ;
  
  public abstract void save(PublishContext context, PreviewEditor previewEditor, SaveCallback saveCb) ;
  
  public abstract void setSaveFailedErrorCode(Integer errorCode) ;
  
  public abstract void toastVisibleChanged(boolean visible) ;
  
  public abstract void updateState(ExportState state) ;
}
