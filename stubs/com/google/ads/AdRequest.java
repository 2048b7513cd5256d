/*
 * Stand-in for an ad request of the Google ads SDK. It carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
