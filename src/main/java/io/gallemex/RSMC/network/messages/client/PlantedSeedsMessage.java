/*
 * Serializes a map from seed type name to count and, on the client, replaces the player's
 * planted-seed map with the decoded one. The wire form is a fixed four-byte entry count followed,
 * for each entry, by a UTF-8 name and a var-int count, and fromBytes rebuilds a new HashMap from
 * that layout.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class PlantedSeedsMessage implements IMessage {

	private static final int MAX_INT_SIZE = 4;

	private Map<String, Integer> mPlantedSeeds;

	public PlantedSeedsMessage() { }

	public PlantedSeedsMessage(Map<String, Integer> _plantedSeeds) {
		mPlantedSeeds = _plantedSeeds;
	}

	@Override
	public void fromBytes(ByteBuf _buffer) {
		// The entry count is a plain four-byte int, unlike the var-int per-entry counts, so both
		// sides must use readInt and writeInt for it.
		final int numSeedTypes = _buffer.readInt();
		mPlantedSeeds = new HashMap<String, Integer>();

		for(int i = 0; i < numSeedTypes; ++i) {
			final String seedType = ByteBufUtils.readUTF8String(_buffer);
			final int seedCount = ByteBufUtils.readVarInt(_buffer, MAX_INT_SIZE);
			// A name repeated in the stream overwrites its earlier entry, leaving fewer keys than
			// numSeedTypes.
			mPlantedSeeds.put(seedType, seedCount);
		}
	}

	@Override
	public void toBytes(ByteBuf _buffer) {
		final int numSeedTypes = mPlantedSeeds.size();
		_buffer.writeInt(numSeedTypes);

		// The source map's iteration order sets the wire order; any order decodes to the same map.
		// A null count value would fail when unboxed on the next line.
		for (String seedType : mPlantedSeeds.keySet()) {
			final int seedCount = mPlantedSeeds.get(seedType);

			ByteBufUtils.writeUTF8String(_buffer, seedType);
			ByteBufUtils.writeVarInt(_buffer, seedCount, MAX_INT_SIZE);
		}
	}

	public static class PlantedSeedsMessageHandler extends AbstractClientMessageHandler<PlantedSeedsMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer _player, PlantedSeedsMessage _message, MessageContext _ctx) {
			// The decoded map replaces the stored one outright, so seed types absent from the
			// message are gone from the player's data afterward.
			ExtensionMethodsKt.getRSMCPlayer(_player).getPlantedSeedData().mPlantedSeeds = _message.mPlantedSeeds;
			return null;
		}

	}

}
