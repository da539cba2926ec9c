/*
 * Forwards incoming ad, app-event, event and video callbacks to whichever listener field is set
 * when the call arrives. Each method synchronizes on this object, reads one field and passes the
 * call on unchanged; when that field is null, the call is dropped. Most ad-lifecycle callbacks,
 * including impressions, go to adListener, while clicks, app events, generic events and video
 * events each have their own field.
 */
package app.ads;

import android.os.Bundle;

import client.AdClickListener;
import overlay.AdOverlayListener;
import overlay.VideoListener;

public class CallbackForwarder implements AdClickListener, EventListener, AdOverlayListener, AppEventListener, VideoListener {
   public VideoListener videoListener;
   public AdClickListener clickListener;
   /**
    * Receives only onEvent; onAdImpression goes to adListener instead.
    */
   public EventListener impressionListener;
   /**
    * Receives six callbacks: load failure, open, close, impression, leaving the application and
    * swipe.
    */
   public AdOverlayListener adListener;
   public AppEventListener appEventListener;

   /**
    * Listeners run while this object's monitor is held, so a slow listener delays every other
    * forwarded callback.
    */
   @Override
   public final synchronized void onAdFailedToLoad(int code) {
      AdOverlayListener listener = this.adListener;
      if (listener != null) {
         listener.onAdFailedToLoad(code);
      }
   }

   @Override
   public final synchronized void onAdClicked() {
      AdClickListener listener = this.clickListener;
      if (listener != null) {
         listener.onAdClicked();
      }
   }

   @Override
   public final synchronized void onAdOpened() {
      AdOverlayListener listener = this.adListener;
      if (listener != null) {
         listener.onAdOpened();
      }
   }

   @Override
   public final synchronized void onAppEvent(String name, String data) {
      AppEventListener listener = this.appEventListener;
      if (listener != null) {
         listener.onAppEvent(name, data);
      }
   }

   @Override
   public final synchronized void onAdClosed() {
      AdOverlayListener listener = this.adListener;
      if (listener != null) {
         listener.onAdClosed();
      }
   }

   @Override
   public final synchronized void onVideoEvent() {
      VideoListener listener = this.videoListener;
      if (listener != null) {
         listener.onVideoEvent();
      }
   }

   @Override
   public final synchronized void onAdImpression() {
      AdOverlayListener listener = this.adListener;
      if (listener != null) {
         listener.onAdImpression();
      }
   }

   @Override
   public final synchronized void onAdLeftApplication() {
      AdOverlayListener listener = this.adListener;
      if (listener != null) {
         listener.onAdLeftApplication();
      }
   }

   @Override
   public final synchronized void onEvent(String name, Bundle extras) {
      EventListener listener = this.impressionListener;
      if (listener != null) {
         listener.onEvent(name, extras);
      }
   }

   @Override
   public final synchronized void onAdSwipeGesture() {
      AdOverlayListener listener = this.adListener;
      if (listener != null) {
         listener.onAdSwipeGesture();
      }
   }
}
