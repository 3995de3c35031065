/*
 * Holds a map from string keys to Weight readings, with no accessors and no public constructor.
 */
package com.dranodor.weightfit.firebase.objects;

import java.util.Map;

public class WeightEntry {

 private Map<String, Weight> weightEntry;

 private WeightEntry() {
 }

}
