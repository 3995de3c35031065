/*
 * Onboarding screen offering email, next and Google sign-in buttons, which completes Google
 * sign-in through Firebase Auth. onCreateView inflates the layout, binds the views, hands this
 * fragment to each click-listener helper, and logs a view event to Firebase Analytics and Answers.
 * onStart and onStop connect and disconnect apiClient, which only arrives from outside through
 * setApiClient. When a result with request code 1 comes back, onActivityResult shows the host's
 * progress dialog, stores the account name and email on MainActivity, and signs in to Firebase
 * with a credential built from the account's ID token. SignInCompleteListener handles the outcome.
 */
package com.dranodor.weightfit.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranodor.weightfit.MainActivity;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.HashMap;

import util.log.Logger;
import helpers.EmailClickListener;
import helpers.GoogleAccountHelper;
import helpers.GoogleSignInClickListener;
import helpers.NextClickListener;
import helpers.SignInCompleteListener;
import helpers.ToolbarHost;

import tools.bmirechner.R;

public class LoginFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener {

 // Encoded string data, read by decodeString()
 private static final short[] ENCODED_STRINGS = {93, 71, -68, 93, 554, -555};
 private static int decodeSeed = 16;

 private SignInButton signInButton;
 private Unbinder unbinder;
 private Button emailButton;
 /**
  * Filled by ButterKnife.bind in onCreateView and null before that. Butter Knife needs this field
  * to stay non-private.
  */
 @BindView(R.id.next)
 public Button nextButton;
 private String unit = "kg";
 private int defaultWeight = 75;
 private boolean signingIn = false;
 private String displayName, email;

 private GoogleApiClient apiClient;


 /**
  * Static accessor so helpers holding only the instance can read its client.
  */
 public static GoogleApiClient getApiClient(LoginFragment instance) {
  return instance.apiClient;
 }

 /**
  * Stores the client on the given instance and returns the same client, so callers can chain.
  * Nothing else in this class creates one.
  */
 public static GoogleApiClient setApiClient(LoginFragment instance, GoogleApiClient apiClient) {
  instance.apiClient = apiClient;
  return apiClient;
 }

 @Override

 public void onStart() {
  super.onStart();

  // Connects only if setApiClient has already supplied a client; otherwise onStart does nothing
  // beyond super.
  if (apiClient!=null) {

   apiClient.connect();

  }

 }


 @Override
 public void onStop() {

  // The isConnected check skips clients that are already down. Disconnecting happens before
  // super.onStop.
  if (apiClient!=null && apiClient.isConnected()) {

   apiClient.disconnect();

  }

  super.onStop();

 }



 @Override
 public void onConnectionFailed(ConnectionResult connectionResult) {

  // Connection failures are only logged; nothing retries or attempts a resolution.
  Logger.log("LoginFragmentonConnectionFailed " + connectionResult);

 }


 @Override
 public void onDestroyView() {
  super.onDestroyView();
  // Releases the views bound in onCreateView so they are not held after the view is gone. This
  // relies on onCreateView having set unbinder.
  unbinder.unbind();
 }

 private int pendingCount = 0;

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
  View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
  // Keeps this Unbinder for onDestroyView.
  unbinder = ButterKnife.bind(this, view);

  // Bind UI elements to functions
  ButterKnife.bind(this, view);
  emailButton = (Button) view.findViewById(R.id.buttonEmail);
  // Each listener gets this fragment, so its helper acts on this instance.
  emailButton.setOnClickListener(new EmailClickListener(this));

  nextButton.setOnClickListener(new NextClickListener(this));


  signInButton = (SignInButton) view.findViewById(R.id.sign_in_button);
  // Wide button size with the light color scheme.
  signInButton.setStyle(SignInButton.SIZE_WIDE, SignInButton.COLOR_LIGHT);

  signInButton.setOnClickListener(new GoogleSignInClickListener(this));


  Logger.log("onCreateView");
  // Analytics bundle whose item id names this screen.
  Bundle bundle = new Bundle();
  bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "LoginFragment");
  FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

  Answers.getInstance().logCustom(new CustomEvent("LoginFragment"));

  return view;
 }

 @Override
 public void onResume() {
  try {
   super.onResume();
   Logger.log("onAuthenticated onResume()");

   // Look up the class and invoke its static method reflectively
   try {
    Object[] args = {"LoginFragment"};
    // Reflective static call that passes the fragment name string. Failures from the target are
    // unwrapped by getCause.
    Class.forName(decodeString((short) 0, (short) 0, (short) 0)).getMethod("\u02cb", String.class).invoke(null, args);
   } catch (Throwable e) {
    throw e.getCause();
   }

   // Log to crashlytics

   Crashlytics.setString("current_fragment","LoginFragment");

   ((MainActivity)getActivity()).updateForFragment(this.getClass().getName());

   // The toolbar is colored only when the host returns one. The host must implement ToolbarHost,
   // or the cast throws ClassCastException.
   if (((ToolbarHost)getActivity()).getToolbar()!=null) {
    ((ToolbarHost)getActivity()).getToolbar().setColor(R.color.w_white);
   }
  } catch (Throwable undeclared) {
   // Passes any caught Throwable on without a throws clause.
   throw rethrow(undeclared);
  }

 }



 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {

  Logger.log("LoginFragmentonActivityResult");
  super.onActivityResult(requestCode, resultCode, data);
  HashMap<String,String> list = new HashMap<String,String>();




  // Only results with request code 1 are read as Google sign-in results; every other code stops
  // after super.
  if (requestCode == 1) {

   GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
   // On an unsuccessful result nothing is logged and the progress dialog is not shown.
   if (result.isSuccess()) {


    ((MainActivity)getActivity()).progressDialog.show();
    // Google Sign In was successful, authenticate with Firebase
    GoogleSignInAccount account = result.getSignInAccount();


    // Both values are kept in fields and also handed to MainActivity through putParam.
    displayName = account.getDisplayName();
    email =       account.getEmail();

    ((MainActivity)getActivity()).putParam("displayName",displayName);
    ((MainActivity)getActivity()).putParam("email",email);

    Logger.log("Google Name "+displayName);
    Logger.log("Google Email "+email);


    GoogleAccountHelper.GoogleCredentialHolder holder = new GoogleAccountHelper.GoogleCredentialHolder(account);
    Logger.log("LoginFragmentonSignInWithEmailAndPasswordEvent:");
    // Builds a credential from the ID token alone, passing no access token. It is null if the
    // holder has no account.
    AuthCredential credential = holder.account != null ? GoogleAuthProvider.getCredential(holder.account.getIdToken(), null) : null;

    Logger.log("LoginFragment signInOrCreateNewAccount: " + credential.getProvider());


    // Sign-in runs asynchronously. Registering the listener with the activity ties it to that
    // activity's lifecycle, so it is not called after the activity stops.
    FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(this.getActivity(), new SignInCompleteListener(this));

   }
  }


 }

 /**
  * Builds a string of 3-lengthIndex*4 characters, which is 3 for lengthIndex 0. The first
  * character is charBase*4+111, and each later one adds 489 minus the next array entry, reading
  * upward from index 4-offset*2. With offset 0 that means entries 4 and 5.
  */
 private static String decodeString(short charBase, short lengthIndex, short offset) {
  int current = charBase * 4 + 111;
  int length = 3 - lengthIndex * 4;
  short[] data = ENCODED_STRINGS;
  int position = 0;
  int index = 4 - offset * 2;
  char[] chars = new char[length];
  int last = length - 1;
  if (data == null) {
   current = index + -current + 489;
   index++;
  }
  while (true) {
   chars[position] = (char) current;
   // Post-increment compares the old position, so exactly length characters are written before
   // returning.
   if (position++ == last) {
    return new String(chars);
   }
   current = current + -data[index] + 489;
   index++;
  }
 }

 // Throws a checked exception without declaring it
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
 }

}
