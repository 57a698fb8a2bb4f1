// Stand-in for com.amap.api.services.geocoder.GeocodeResult (AMap search SDK): the result of a
// forward geocode; the app only names the type in its listener and never asks for one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
