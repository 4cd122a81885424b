// jackson-databind's TypeResolutionContext under the shrunk name its callers use.
package com.fasterxml.jackson.databind.introspect

typealias c_2 = TypeResolutionContext
