package helpers;

import android.widget.AbsListView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** What the sign-in screens hand on: the signed-in Google account, and the list to redraw when its data changed. */
public final class GoogleAccountHelper {
    /**
     * Only holds nested types and is never instantiated.
     */
    private GoogleAccountHelper() {}

    public static class GoogleCredentialHolder {
        public final GoogleSignInAccount account;

        public GoogleCredentialHolder(GoogleSignInAccount account) {
            this.account = account;
        }
    }

    public static class ListViewCallback implements DataListAdapter.Callback {
        private final AbsListView list;

        public ListViewCallback(AbsListView list) {
            this.list = list;
        }

        @Override
        public void onDataChanged() {
            // invalidateViews redraws the rows on screen without resetting the list's position.
            list.invalidateViews();
        }
    }
}
