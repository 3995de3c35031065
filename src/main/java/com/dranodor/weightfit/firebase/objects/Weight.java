/*
 * Data object for one weight reading, a kilogram value plus a time string, which cannot change
 * after construction. The private no-argument constructor serves reflective deserialization.
 */
package com.dranodor.weightfit.firebase.objects;

public class Weight {

 private double weightedKg;
 private String weightedAt;

 private Weight(){

 }

 public Weight(double weighted_weight, String weighted_at) {

  this.weightedKg = weighted_weight;
  this.weightedAt = weighted_at;

 }

 public double getWeightedKg() {

  return weightedKg;

 }

 public String getWeightedAt() {

  return weightedAt;

 }


}
