// Stand-in for the OPPO (HeyTap) push SDK (not served here): the members this app calls.
package com.heytap.mcssdk.mode;

/** One alias, account or tag subscription. */
public class SubscribeResult {
}
