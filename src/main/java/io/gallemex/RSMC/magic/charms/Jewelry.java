package io.gallemex.RSMC.magic.charms;

public enum Jewelry
{

	// Ring -> Necklace -> Bracelet -> Amulet

	RING(EquipPosition.HAND, 5, 1.05),
	NECKLACE(EquipPosition.NECK, 10, 1.1),
	BRACELET(EquipPosition.HAND, 15, 1.15),
	AMULET(EquipPosition.NECK, 20, 1.2),
	;

	private EquipPosition position;
	private int levelShift; // Levels to shift based on quality
	private double expScale; // Exp multiplier to use based on quality

	Jewelry(EquipPosition position, int levelShift, double expScale)
	{
		this.position = position;
		this.levelShift = levelShift;
		this.expScale = expScale;
	}

	public EquipPosition getPosition()
	{
		return this.position;
	}

	public int getLevelShift()
	{
		return this.levelShift;
	}

	public double getExpScale()
	{
		return this.expScale;
	}

	public enum EquipPosition
	{
		HAND,
		NECK,
	}
}
