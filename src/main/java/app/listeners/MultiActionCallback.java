/*
 * Implements a Kotlin one-argument callback whose item type depends on actionId. Case 0 takes an
 * AudioRouteState and switches the call route through the shared CallHolder service, then closes
 * the BottomSheetDialog target. Case 1 opens a ContactDetail from ContactInfoActivity. Every other
 * id logs a Firebase Analytics event named after a String item. Both target and item are cast, so
 * each must match the branch.
 */
package app.listeners;

import android.os.Bundle;

import app.ads2.AdConfig;
import app.callnotify.CallHolder;
import app.contacts.DialerUtils;
import app.contacts.model.AudioRouteState;
import app.contacts.model.ContactDetail;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.services.CallService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiActionCallback implements Function1<Object, Unit> {
    public final int actionId;
    public final Object target;

    // Constructor to init the variables
    public MultiActionCallback(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object item) {
        // Handle different actions based on actionId
        switch (actionId) {
            case 0:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                // The item must be an AudioRouteState here; another type throws
                // ClassCastException.
                AudioRouteState audioState = (AudioRouteState) item;

                int routeId = audioState.routeId;

                // Set audio route if it's different from the current route
                AudioRouteState currentRoute = CallHolder.State.getAudioRoute();
                // A null current route counts as different, so the route is set whenever the state
                // is unknown. An equal routeId skips the call.
                if (currentRoute == null || currentRoute.routeId != routeId) {
                    CallService callService = CallHolder.callService;
                    if (callService != null) {
                        callService.setAudioRoute(routeId);
                    }
                }

                // The sheet closes whether or not a route change was sent, or whether a service
                // was bound at all.
                bottomSheetDialog.dismiss();
                return Unit.INSTANCE;

            case 1:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) target;
                ContactDetail contactDetail = (ContactDetail) item;

                // The static AdConfig flag is overwritten with the result for the given string on
                // every call, before openContact runs.
                AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("whatsapp");
                DialerUtils.openContact(contactInfoActivity, contactDetail);
                return Unit.INSTANCE;

            default:
                MainActivity mainActivity = (MainActivity) target;
                String it = (String) item;

                // Log analytics event using FirebaseAnalytics
                String eventName = it.concat("_main");
                // The event name is the item with "_main" appended: item "recent" logs
                // "recent_main" with an empty Bundle. Firebase Analytics accepts only names made
                // of letters, digits and underscores that start with a letter.
                FirebaseAnalytics.getInstance(mainActivity).logEvent(eventName, new Bundle());
                return Unit.INSTANCE;
        }
    }
}
