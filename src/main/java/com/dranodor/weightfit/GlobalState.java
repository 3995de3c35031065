/*
 * Application subclass whose onCreate does app-wide setup once per process. It makes two
 * reflective static calls whose class names decodeString builds from ENCODED_STRINGS, turns on
 * Firebase Realtime Database disk persistence, starts Fabric with Crashlytics, and sets the
 * default Calligraphy font. The persistence call is placed early because the Firebase library
 * accepts it only before any other use of the database instance. Any Throwable goes through
 * rethrow, so checked exceptions escape without being declared.
 */
package com.dranodor.weightfit;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.FirebaseDatabase;

import io.fabric.sdk.android.Fabric;

import tools.bmirechner.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GlobalState extends Application {

 // Encoded string data, read by decodeString()
 private static final short[] ENCODED_STRINGS = {85, 42, 3, -121, -565, 544, -565, 566};
 private static int decodeSeed = 230;

 @Override
 public void onCreate()  {
  try {
   super.onCreate();

   // Look up the class and invoke its static method reflectively
   try {
    Object[] args = {this};
    // An exception thrown by the invoked method arrives wrapped in InvocationTargetException, and
    // getCause unwraps it so the real failure propagates.
    Class.forName(decodeString((short) 0, -1, (short) 0)).getMethod("\u02ca", Context.class).invoke(null, args);
   } catch (Throwable e) {
    throw e.getCause();
   }

   FirebaseDatabase.getInstance().setPersistenceEnabled(true);

   try {
    Class.forName(decodeString((short) 0, 1, (short) 0)).getMethod("\u02ca", null).invoke(null, null);
   } catch (Throwable e) {
    throw e.getCause();
   }

   Fabric.with(this, new Crashlytics());

   //   Initialize default font
   CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
           .setDefaultFontPath("fonts/Roboto-Medium.ttf")
           .setFontAttrId(R.attr.fontPath)
           .build()
   );
  } catch (Throwable undeclared) {
   throw rethrow(undeclared);
  }
 }

 /**
  * Builds a string of lengthIndex*4+3 characters. The first character is charBase*3+111, and each
  * later one adds the next array entry plus 500. With offset -1 it reads entries 4 and 5, and with
  * offset 1 it reads entries 6 and 7.
  */
 private static String decodeString(short charBase, int offset, short lengthIndex) {
  int index = offset + 4;
  int length = lengthIndex * 4 + 3;
  int position = 0;
  int current = charBase * 3 + 111;
  short[] data = ENCODED_STRINGS;
  char[] chars = new char[length];
  int last = length - 1;
  if (data == null) {
   current = last + index + 500;
  }
  while (true) {
   index++;
   chars[position] = (char) current;
   if (position == last) {
    return new String(chars);
   }
   short delta = data[index];
   position++;
   current = current + delta + 500;
  }
 }

 // Throws a checked exception without declaring it
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
 }

}
