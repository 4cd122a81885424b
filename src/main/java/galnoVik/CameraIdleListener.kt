/*
 * Holds the GalnoVikMapActivity it was made for and nothing else.
 */
package galnoVik

import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity

class CameraIdleListener(val activity: GalnoVikMapActivity)
