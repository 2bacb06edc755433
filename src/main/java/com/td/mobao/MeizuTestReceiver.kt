/*
 * Meizu push receiver that adds nothing to MeizuPushReceiver.
 */
package com.td.mobao

import org.android.agoo.mezu.MeizuPushReceiver

class MeizuTestReceiver : MeizuPushReceiver()
