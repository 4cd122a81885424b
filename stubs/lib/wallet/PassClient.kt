// Stand-in for Google Pay's passes client (play-services-pay is not served): the same client as pay.PayPassClient.
package wallet

typealias PassClient = pay.PayPassClient
