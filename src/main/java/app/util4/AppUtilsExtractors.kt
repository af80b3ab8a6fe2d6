/*
 * AppUtils returns a new two-element array from d() and shares one instance through INSTANCE.
 */
package app.util4

import app.di4.dg1
import app.di4.tf1
import app.di4.uf1
import app.di4.v0
import app.di4.vg1

class AppUtils : v0, uf1 {
  override fun d(): Array<tf1> = arrayOf(vg1(), dg1())

  companion object {
    @JvmField
    val INSTANCE: uf1 = AppUtils()
  }
}
