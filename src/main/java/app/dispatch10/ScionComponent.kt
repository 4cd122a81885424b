/*
 * Plain measurement component over a Scion that adds nothing to its base.
 */
package app.dispatch10

class ScionComponent(scion: com.google.android.gms.measurement.internal.Scion) : com.google.android.gms.measurement.internal.ScionComponentBase(scion)
