/*
 * Exposes Wi-Fi RSSI and frequency calls, plus SIM and network operator strings.
 */
package app.core;

public interface NetworkInfoProvider { 

   void getWifiRssi();

   void getWifiFrequency();

   String getSimOperator();

   String getNetworkOperator();

}
