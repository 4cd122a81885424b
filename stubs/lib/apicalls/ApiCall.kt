// Stand-in for Play services' internal API method call (BaseImplementation.ApiMethodImpl).
package apicalls

abstract class ApiCall
