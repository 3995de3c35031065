/*
 * Receives the Google Fit client's connection callbacks and turns them into app events or log
 * lines.
 */
package helpers;

import android.os.Bundle;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.GoogleFitConnectedEvent;
import com.google.android.gms.common.api.GoogleApiClient;

import org.greenrobot.eventbus.EventBus;

import util.log.Logger;

/** Tells the screens that Google Fit is connected. */
public class FitConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    private final MainActivity activity;

    public FitConnectionCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Any EventBus subscriber for GoogleFitConnectedEvent hears of the connection; the bundle
        // is not read.
        EventBus.getDefault().post(new GoogleFitConnectedEvent());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspension is only logged with its cause code; nothing here reconnects.
        Logger.log("Google Fit connection suspended " + cause);
    }
}
