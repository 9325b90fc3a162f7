/*
 * Builds structures in a World from coordinates given relative to an origin, turning each relative
 * X/Z pair by a fixed angle and then multiplying each axis by a per-axis factor, while Y passes
 * through unchanged. Each public placement method transforms its source point first. For blocks
 * that need a facing, it also transforms a reference point and picks a metadata value from which
 * axis, and which sign, separates the two points. All world reads and writes then go through the
 * protected and private helpers, which add the stored origin. The origin, angle and factors are
 * set once in the constructor and never change afterwards.
 */
package com.teltavel.guffcore.utility;

import cpw.mods.fml.common.registry.GameData;

import java.awt.Point;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.world.World;

/**
 * Places blocks relative to an origin, rotated by phi degrees and mirrored
 * on the X and Z axes.
 */
public class WorldGenHelper
{

    /**
     * Origin in world coordinates. Every helper adds it to the relative (already transformed)
     * coordinates it is given.
     */
    protected int coordX, coordY, coordZ;

    /**
     * Rotation angle in degrees, applied to every X/Z pair in getTransformed.
     */
    private int phi;
    /**
     * Multiplier on the rotated X. A value of 1 keeps the axis and -1 mirrors it.
     */
    private int reflectX;
    /**
     * Multiplier on the rotated Z, used the same way as reflectX.
     */
    private int reflectZ;

    private World theWorld;

    /**
     * The arguments are stored as given and nothing is checked. The mirror arguments scale
     * coordinates directly, so values other than 1 or -1 would stretch or collapse the layout.
     */
    public WorldGenHelper(World world, int originX, int originY, int originZ, int deg, int mirrorX, int mirrorZ)
    {
        theWorld = world;
        coordX = originX;
        coordY = originY;
        coordZ = originZ;

        phi = deg;
        reflectX = mirrorX;
        reflectZ = mirrorZ;
    }

    /**
     * Places a piston that points toward adjacent relative coordinates
     */
    public void placePistonFacing(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, boolean sticky, boolean extended)
    {
        // Both points are transformed before they are compared, so the facing follows the rotated
        // layout rather than the layout as written by the caller.
        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        int meta = -1;
        int xOff = 0;
        int yOff = 0;
        int zOff = 0;

        // X is tested before Y, and Y before Z. A diagonal reference point therefore takes its
        // facing from the first axis that differs, and the matching offset marks the cell one step
        // toward the reference.
        if (sourceX < refX)
        {
            meta = 5;
            xOff = 1;
        }
        else if (sourceX > refX)
        {
            meta = 4;
            xOff = -1;
        }
        else if (sourceY < refY)
        {
            meta = 1;
            yOff = 1;
        }
        else if (sourceY > refY)
        {
            meta = 0;
            yOff = -1;
        }
        else if (sourceZ < refZ)
        {
            meta = 3;
            zOff = 1;
        }
        else if (sourceZ > refZ)
        {
            meta = 2;
            zOff = -1;
        }

        // When extended, a second block goes into the neighbouring cell in front, sharing the
        // facing. Sticky adds 8 to that front block's metadata, while extended adds 8 to the
        // base's.
        if (extended)
        {
            setBlock(sourceX + xOff, sourceY + yOff, sourceZ + zOff, Blocks.field_150326_M, sticky ? meta + 8 : meta);
        }
        setBlock(sourceX, sourceY, sourceZ, sticky ? Blocks.field_150320_F : Blocks.field_150331_J, extended ? meta + 8 : meta);
    }

    /**
     * Faces the ladder from the horizontal difference alone; refY is never read. If source and
     * reference share both X and Z after transforming, meta stays 0 and the method returns false
     * without placing anything.
     */
    public boolean placeLadderOnBlock(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ)
    {
        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        if (canPlace(sourceX, sourceY, sourceZ, Blocks.field_150468_ap))
        {
            int meta = 0;

            if (sourceX < refX)
            {
                meta = 4;
            }
            else if (sourceX > refX)
            {
                meta = 5;
            }
            else if (sourceZ < refZ)
            {
                meta = 2;
            }
            else if (sourceZ > refZ)
            {
                meta = 3;
            }

            if (meta != 0)
            {
                setBlock(sourceX, sourceY, sourceZ, Blocks.field_150468_ap, meta);
                return true;
            }
        }

        return false;
    }

    /**
     * Places a torch that supports itself off of the supplied coordinates.
     * Will fail if it does not have proper support.
     */
    public boolean placeTorchOnBlock(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, String id)
    {
        // The id is looked up in the block registry, and an unknown id makes the method return
        // false before any world access.
        Block block = (Block) GameData.getBlockRegistry().func_82594_a(id);

        if (block == null)
        {
            return false;
        }

        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        if (canPlace(sourceX, sourceY, sourceZ, block))
        {
            int meta = -1;

            // The vertical case is checked first, so a reference directly below gives meta 5.
            // Horizontal neighbours are only considered when the source is not above the
            // reference.
            if (sourceY > refY)
            {
                meta = 5;
            }
            else if (sourceX > refX)
            {
                meta = 1;
            }
            else if (sourceX < refX)
            {
                meta = 2;
            }
            else if (sourceZ > refZ)
            {
                meta = 3;
            }
            else if (sourceZ < refZ)
            {
                meta = 4;
            }

            if (meta != -1)
            {
                setBlock(sourceX, sourceY, sourceZ, block, meta);
                return true;
            }
        }

        return false;
    }

    /**
     * Places a door away from the specified relative coordinates.
     * Supports custom doors.
     */
    public boolean placeDoorAwayFrom(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, String id, boolean open)
    {
        // Any registered block id is accepted, which lets the same facing logic serve different
        // door blocks.
        Block block = (Block) GameData.getBlockRegistry().func_82594_a(id);
        if (block == null)
        {
            return false;
        }

        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        if (canPlace(sourceX, sourceY, sourceZ, block))
        {
            int meta = -1;

            if (sourceX > refX)
            {
                meta = 2;
            }
            else if (sourceX < refX)
            {
                meta = 0;
            }
            else if (sourceZ > refZ)
            {
                meta = 3;
            }
            else if (sourceZ < refZ)
            {
                meta = 1;
            }

            if (meta != -1)
            {
                // Opening adds 4 to the lower half's facing value. For example, a reference at
                // lower X gives 2, which becomes 6 when open.
                if (open)
                {
                    meta += 4;
                }

                setBlock(sourceX, sourceY, sourceZ, block, meta);
                // The upper half always gets metadata 8 at y+1, whatever the facing or open state.
                // Two cells are written for each door.
                setBlock(sourceX, sourceY + 1, sourceZ, block, 8);
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike the other oriented placers, this calls no canPlace check, so the stairs are written
     * whenever a facing can be found. Flip adds 4 to the facing value.
     */
    public boolean placeStairs(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, String id, boolean flip)
    {
        Block block = (Block) GameData.getBlockRegistry().func_82594_a(id);

        if (block == null)
        {
            return false;
        }

        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        int meta = -1;

        if (sourceX < refX)
        {
            meta = 0;
        }
        else if (sourceX > refX)
        {
            meta = 1;
        }
        else if (sourceZ < refZ)
        {
            meta = 2;
        }
        else if (sourceZ > refZ)
        {
            meta = 3;
        }

        if (meta != -1)
        {
            if (flip)
            {
                meta += 4;
            }

            setBlock(sourceX, sourceY, sourceZ, block, meta);
            return true;
        }

        return false;
    }

    /**
     * Places a repeater with its output pointed away from the supplied relative
     * coordinates
     */
    public boolean placeRepeaterFacingAway(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, int timer, boolean active)
    {
        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        if (canPlace(sourceX, sourceY, sourceZ, Blocks.field_150413_aR))
        {
            int meta = -1;

            if (sourceX > refX)
            {
                meta = 1;
            }
            else if (sourceX < refX)
            {
                meta = 3;
            }
            else if (sourceZ > refZ)
            {
                meta = 2;
            }
            else if (sourceZ < refZ)
            {
                meta = 0;
            }

            if (meta != -1)
            {
                // The timer is added in steps of 4 on top of the facing (0 to 3). For example, a
                // reference at higher X gives facing 1, and timer 2 gives 1 + 8 = 9.
                meta += (4 * timer);

                // The active flag switches to a different block, while the metadata stays the same
                // for either block.
                setBlock(sourceX, sourceY, sourceZ, active ? Blocks.field_150416_aS : Blocks.field_150413_aR, meta);
                return true;
            }
        }

        return false;
    }

    public boolean placeComparatorFacingAway(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, boolean mode, boolean active)
    {
        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        if (canPlace(sourceX, sourceY, sourceZ, Blocks.field_150441_bU))
        {
            int meta = -1;

            if (sourceX > refX)
            {
                meta = 1;
            }
            else if (sourceX < refX)
            {
                meta = 3;
            }
            else if (sourceZ > refZ)
            {
                meta = 2;
            }
            else if (sourceZ < refZ)
            {
                meta = 0;
            }

            if (meta != -1)
            {
                // Mode adds 4 to the facing value. Active picks a different block with the same
                // metadata.
                if (mode)
                {
                    meta += 4;
                }

                setBlock(sourceX, sourceY, sourceZ, active ? Blocks.field_150455_bV : Blocks.field_150441_bU, meta);
                return true;
            }
        }

        return false;
    }

    /**
     * Horizontal differences win over vertical ones: X, then Z, then Y. The lever mounts on the
     * floor (5) or the ceiling (0) only when X and Z coincide after transforming.
     */
    public boolean placeLeverOnBlock(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, boolean active)
    {
        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        if (canPlace(sourceX, sourceY, sourceZ, Blocks.field_150442_at))
        {
            int meta = -1;

            if (sourceX > refX)
            {
                meta = 1;
            }
            else if (sourceX < refX)
            {
                meta = 2;
            }
            else if (sourceZ > refZ)
            {
                meta = 3;
            }
            else if (sourceZ < refZ)
            {
                meta = 4;
            }
            else if (sourceY > refY)
            {
                meta = 5;
            }
            else if (sourceY < refY)
            {
                meta = 0;
            }

            if (meta != -1)
            {
                setBlock(sourceX, sourceY, sourceZ, Blocks.field_150442_at, meta);
                return true;
            }
        }

        return false;
    }

    /**
     * Places a sign with the supplied text. If there are not four pieces of
     * text, automatically fills the gaps with empty text.
     * Rotation is given in degrees (22.5 degrees rotates one sign step)
     */
    public boolean placeSign(int sourceX, int sourceY, int sourceZ, int rot, String... text)
    {
        Point coord = getTransformed(sourceX, sourceZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;

        // Placement is checked at the transformed cell, and the text array is only built if the
        // check passes.
        if (canPlace(sourceX, sourceY, sourceZ, Blocks.field_150472_an))
        {
            String[] fixedText = new String[4];
            // The lines are padded or cut to exactly four entries. Entries past the fourth are
            // dropped, and missing ones become empty strings.
            for (int l = 0; l < 4; l++)
            {
                if (l < text.length)
                {
                    fixedText[l] = text[l];
                }
                else
                {
                    fixedText[l] = "";
                }
            }
            text = fixedText;

            // The factor is 1/22.5, so one unit is a 22.5 degree step, and the cast truncates. For
            // example, rot 90 gives 4 and rot 100 gives 4 as well. The rotation here comes only
            // from the caller; phi is not added.
            int meta = (int) (rot * 0.044444446f);
            setBlock(sourceX, sourceY, sourceZ, Blocks.field_150472_an, meta);
            ((TileEntitySign) getTileAt(sourceX, sourceY, sourceZ)).field_145915_a = text;
            return true;
        }

        return false;
    }

    /**
     * Places a wall sign with the supplied text. If there are not four pieces of
     * text, automatically fills the gaps with empty text.
     */
    public boolean placeSign(int sourceX, int sourceY, int sourceZ, int refX, int refY, int refZ, String... text)
    {
        Point coord = getTransformed(sourceX, sourceZ);
        Point ref = getTransformed(refX, refZ);

        sourceX = (int) coord.x;
        sourceZ = (int) coord.y;
        refX = (int) ref.x;
        refZ = (int) ref.y;

        if (canPlace(sourceX, sourceY, sourceZ, Blocks.field_150444_as))
        {
            String[] fixedText = new String[4];
            for (int l = 0; l < 4; l++)
            {
                if (l < text.length)
                {
                    fixedText[l] = text[l];
                }
                else
                {
                    fixedText[l] = "";
                }
            }
            text = fixedText;

            int meta = -1;

            // The facing comes from the horizontal difference only; refY is not read. Coinciding X
            // and Z leave meta at -1 and return false without writing.
            if (sourceX > refX)
            {
                meta = 5;
            }
            else if (sourceX < refX)
            {
                meta = 4;
            }
            else if (sourceZ > refZ)
            {
                meta = 3;
            }
            else if (sourceZ < refZ)
            {
                meta = 2;
            }

            if (meta != -1)
            {
                setBlock(sourceX, sourceY, sourceZ, Blocks.field_150444_as, meta);
                ((TileEntitySign) getTileAt(sourceX, sourceY, sourceZ)).field_145915_a = text;
                return true;
            }
        }

        return false;
    }

    /**
     * Only the centre is transformed. The offsets are added afterwards untransformed, which leaves
     * the disc centred on the rotated point.
     */
    public boolean cylinder(int centerX, int baseY, int centerZ, int radius, int height, String id, int meta, boolean hollow)
    {
        Block block = (Block) GameData.getBlockRegistry().func_82594_a(id);
        if (block == null)
        {
            return false;
        }
        Point center = getTransformed(centerX, centerZ);

        // The loop scans the bounding square and keeps cells with x*x + z*z <= radius*radius. For
        // radius 2, (2,0) gives 4 and is kept, while (2,1) gives 5 and is skipped. Radius 0 yields
        // a single column, and a height of 0 writes nothing.
        for (int x = -radius; x <= radius; x++)
        {
            for (int y = 0; y < height; y++)
            {
                for (int z = -radius; z <= radius; z++)
                {
                    if (x * x + z * z <= radius * radius)
                    {
                        setBlock((int) center.x + x, baseY + y, (int) center.y + z, block, meta);
                    }
                }
            }
        }

        if (hollow)
        {
            // Hollowing overwrites the inside with air by running the same fill one radius
            // smaller. It passes the original relative centre, so the inner cylinder transforms to
            // the same point. The walls end up about one block thick.
            cylinder(centerX, baseY, centerZ, radius - 1, height, "minecraft:air", meta, false);
        }

        return true;
    }

    /**
     * Returns true after any successful lookup, even if the box is a single cell.
     */
    public boolean fill(int x1, int y1, int z1, int x2, int y2, int z2, String id, int meta)
    {
        // Only the two corners are transformed, then min/max rebuild an axis-aligned box around
        // them. At phi 90 with factors 1, corner (2,3) becomes (-3,2), so corners (0,0,0) and
        // (2,y,3) fill X -3..0 and Z 0..2.
        Point start = getTransformed(x1, z1);
        Point end = getTransformed(x2, z2);

        x1 = (int) start.x;
        z1 = (int) start.y;
        x2 = (int) end.x;
        z2 = (int) end.y;

        Block block = (Block) GameData.getBlockRegistry().func_82594_a(id);
        if (block == null)
        {
            return false;
        }

        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        int minY = Math.min(y1, y2);
        int maxY = Math.max(y1, y2);
        int minZ = Math.min(z1, z2);
        int maxZ = Math.max(z1, z2);

        for (int x = minX; x <= maxX; x++)
        {
            for (int y = minY; y <= maxY; y++)
            {
                for (int z = minZ; z <= maxZ; z++)
                {
                    setBlock(x, y, z, block, meta);
                }
            }
        }

        return true;
    }

    /**
     * Uses the same corner transform and box as fill. It only overwrites cells whose block and
     * metadata both match the old pair exactly.
     */
    public boolean replaceFill(int x1, int y1, int z1, int x2, int y2, int z2, String old, int oldMeta, String id, int meta)
    {
        Point start = getTransformed(x1, z1);
        Point end = getTransformed(x2, z2);

        x1 = (int) start.x;
        z1 = (int) start.y;
        x2 = (int) end.x;
        z2 = (int) end.y;

        Block target = (Block) GameData.getBlockRegistry().func_82594_a(old);
        Block placed = (Block) GameData.getBlockRegistry().func_82594_a(id);
        if ((target == null) || (placed == null))
        {
            return false;
        }

        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        int minY = Math.min(y1, y2);
        int maxY = Math.max(y1, y2);
        int minZ = Math.min(z1, z2);
        int maxZ = Math.max(z1, z2);

        for (int x = minX; x <= maxX; x++)
        {
            for (int y = minY; y <= maxY; y++)
            {
                for (int z = minZ; z <= maxZ; z++)
                {
                    // The check reads the world at origin plus the transformed offsets, which is
                    // the same cell that setBlock writes. A cell is replaced only when both the
                    // block and the metadata equal the requested old values.
                    if ((theWorld.func_147439_a(coordX + x, coordY + y, coordZ + z) == target) && (theWorld.func_72805_g(coordX + x, coordY + y, coordZ + z) == oldMeta))
                    {
                        setBlock(x, y, z, placed, meta);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Converts the point to polar form, adds phi to the angle, converts back and rounds, and only
     * then applies the mirror factors. For example, (1,0) at phi 90 gives an angle of 90 degrees,
     * cos rounds to 0 and sin to 1, so the result is (0,1). At angles that are not multiples of
     * 90, rounding can put two inputs in the same cell: (1,1) at phi 45 becomes (0,1).
     */
    private Point getTransformed(int x, int z)
    {
        double rad = Math.sqrt(Math.pow(x, 2) + Math.pow(z, 2));
        double theta = Math.toDegrees(Math.atan2((double) z, (double) x));

        double radians = Math.toRadians(theta + (double)phi);

        int newX = ((int) Math.round(rad * Math.cos(radians))) * reflectX;
        int newZ = ((int) Math.round(rad * Math.sin(radians))) * reflectZ;

        return new Point(newX, newZ);
    }

    /**
     * These helpers expect coordinates that have already been transformed and only add the origin.
     * Calling them directly skips rotation and mirroring.
     */
    protected void setBlock(int x, int y, int z, Block block)
    {
        theWorld.func_147449_b(coordX + x, coordY + y, coordZ + z, block);
    }

    protected void setBlock(int x, int y, int z, Block block, int meta)
    {
        // Unlike the overload above, this passes the metadata and the fixed flag value 2 to the
        // world call.
        theWorld.func_147465_d(coordX + x, coordY + y, coordZ + z, block, meta, 2);
    }

    protected void setTileEntity(int x, int y, int z, TileEntity entity)
    {
        theWorld.func_147455_a(coordX + x, coordY + y, coordZ + z, entity);
    }

    private boolean canPlace(int x, int y, int z, Block block)
    {
        // The block's own placement check decides, at absolute coordinates.
        return block.func_149742_c(theWorld, coordX + x, coordY + y, coordZ + z);
    }

    /**
     * The argument is relative to the origin and must already be transformed, as the sign placers
     * do before calling it.
     */
    public TileEntity getTileAt(int x, int y, int z)
    {
        return theWorld.func_147438_o(coordX + x, coordY + y, coordZ + z);
    }
}
