/*
 * Wraps a list of WeightEntry with a getter and setter. The private no-argument constructor leaves
 * the list null until it is set.
 */
package com.dranodor.weightfit.firebase.objects;

import java.util.List;

public class WeightList {

 private List<WeightEntry> weightEntryList;

 private WeightList(){

 }

 public List<WeightEntry> getWeightEntryList() {
  return weightEntryList;
 }

 public void setWeightEntryList(List<WeightEntry> weightEntryList) {
  this.weightEntryList = weightEntryList;
 }

}
