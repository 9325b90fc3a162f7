/*
 * Shared base of the event handlers; each construction logs the concrete subclass name and FML
 * effective side at debug level.
 */
package io.gallemex.RSMC.handlers

import cpw.mods.fml.common.FMLCommonHandler

import io.gallemex.RSMC.RSMC

open class RSMCEventHandler {
    init {
        RSMC.logger.debug("Registering ${javaClass.simpleName} on side ${FMLCommonHandler.instance().effectiveSide}")
    }
}
