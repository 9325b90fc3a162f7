/*
 * Builds block shapes in a world from named points and lines kept in local coordinates around an
 * origin. Points are registered with addPoint, joined into lines with addLine, linePath or
 * connectAllTo, and placed only by fillLine, fillLines, fillAllLines or sweepSurface, so points
 * must exist before their lines and lines before their fills. At fill time each endpoint is
 * rotated about the vertical axis by phi degrees, its x and z are multiplied by reflectX and
 * reflectZ, the segment is rasterized into integer points, and each point is offset by the origin
 * and placed. Every add and fill method returns this so calls can be chained.
 */
package com.teltavel.guffcore.utility;

import cpw.mods.fml.common.registry.GameData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ConstructionSpace {
    /**
     * Origin in world coordinates; every placed point is added to it after transforming.
     */
    public int x, y, z;
    public World world;

    /**
     * phi is a rotation in degrees; reflectX and reflectZ multiply the rotated x and z, so a
     * negative value mirrors the shape on that axis.
     */
    public int phi, reflectX, reflectZ;

    /**
     * Integer coordinate with value equality and a matching hash, so HashSets of rasterized points
     * drop duplicates.
     */
    private static class Point {
        public int x, y, z;

        public Point(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Point) {
                Point other = (Point) obj;
                return this.x == other.x && this.y == other.y && this.z == other.z;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(13, 55).append(x).append(y).append(z).toHashCode();
        }

        @Override
        public String toString() {
            return String.format("(%d, %d, %d)", x, y, z);
        }
    }

    /**
     * Ordered pair of endpoints; equality compares point1 with point1 and point2 with point2, so A
     * to B and B to A are not equal.
     */
    private static class Line {
        public Point point1, point2;

        public Line(Point p1, Point p2) {
            this.point1 = p1;
            this.point2 = p2;
        }

        public Line(int x1, int y1, int z1, int x2, int y2, int z2) {
            this(new Point(x1, y1, z1), new Point(x2, y2, z2));
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(51, 19)
                    .append(point1.x).append(point1.y).append(point1.z)
                    .append(point2.x).append(point2.y).append(point2.z).toHashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Line)) {
                return false;
            }
            Line other = (Line) obj;
            return this.point1.equals(other.point1) && this.point2.equals(other.point2);
        }

        @Override
        public String toString() {
            return String.format("%s to %s", point1.toString(), point2.toString());
        }
    }

    /**
     * Points are stored untransformed, so changing phi or the reflections before a fill changes
     * where everything lands.
     */
    private HashMap<String, Point> pointMappings = new HashMap<String, Point>();
    private HashMap<String, Line> lineMappings = new HashMap<String, Line>();

    public ConstructionSpace(World world, int x, int y, int z) {
        // Picks a random angle from 0 to 359, and both reflection signs from
        // NumberUtils.randomNextSign, all from the world's own random generator.
        this(world, x, y, z, world.field_73012_v.nextInt(360), NumberUtils.randomNextSign(world.field_73012_v), NumberUtils.randomNextSign(world.field_73012_v));
    }

    public ConstructionSpace(World world, int x, int y, int z, int angle, int reflectXSign, int reflectZSign) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.phi = angle;
        this.reflectX = reflectXSign;
        this.reflectZ = reflectZSign;
    }

    public ConstructionSpace addPoint(int x, int y, int z, String id) {
        Point p = new Point(x, y, z);
        // put replaces any point already stored under the same id.
        pointMappings.put(id, p);

        return this;
    }

    public ConstructionSpace addPoint(int x, int y, int z) {
        // The automatic id is the current count as a string, e.g. after three points the new one
        // is "3", replacing any point added earlier with the explicit id "3".
        int id = pointMappings.size();
        return addPoint(x, y, z, id + "");
    }

    public ConstructionSpace addLine(String id1, String id2, String lineID) {
        // The Line keeps the Point objects found now, so a point re-added later under the same id
        // does not move this line.
        Point p1 = pointMappings.get(id1);
        Point p2 = pointMappings.get(id2);
        Line line = new Line(p1, p2);

        lineMappings.put(lineID, line);
        return this;
    }

    public ConstructionSpace addLine(String id1, String id2) {
        int id = lineMappings.size();
        return addLine(id1, id2, id + "");
    }

    public ConstructionSpace linePath(String...ids) {
        // Joins consecutive ids: a, b, c gives lines a-b and b-c; fewer than two ids adds nothing.
        for (int i = 0; i < ids.length - 1; i++) {
            addLine(ids[i], ids[i + 1]);
        }

        return this;
    }

    public ConstructionSpace connectAllTo(String origin, String...ids) {
        for (String id : ids) {
            addLine(origin, id);
        }

        return this;
    }

    public ConstructionSpace sweepSurface(String blockID, int meta, String pivotID, String...pathIDs) {
    	// Unknown block names fall back to a fixed default block.
    	Block block = (Block)GameData.getBlockRegistry().func_82594_a(blockID);
    	if (block == null) {
    		block = Blocks.field_150348_b;
    	}
    	
    	Point pivot = pointMappings.get(pivotID);

    	for (int i = 0; i < pathIDs.length - 1; i++) {
    		Point first = pointMappings.get(pathIDs[i]);
    		Point next = pointMappings.get(pathIDs[i + 1]);

    		Line connection = new Line(first, next);
    		// Rasterizes the transformed path segment; consecutive segments share an endpoint,
    		// which both sets contain.
    		Set<Point> pathPoints = convertToPoints(connection);

    		for (Point pathPoint : pathPoints) {
    			// pathPoint is already transformed, so only the pivot is transformed here; the fan
    			// of lines from pivot to each path point fills the surface.
    			Set<Point> points = convertToPoints(getTransformed(pivot), pathPoint);

    			// With radius 0 only the point itself passes the distance test, so this just
    			// copies the set.
    			points = getBallooned(points, 0.0D);
    			setBlocks(points, block, meta);
    		}
    	}
    	
    	return this;
    }

    // Converts a line into a set of coordinates to call setBlock() on
    private Set<Point> convertToPoints(Line line) {
        return convertToPoints(getTransformed(line.point1), getTransformed(line.point2));
    }

    // Converts two already transformed coordinates into the set of coordinates between them
    private Set<Point> convertToPoints(Point pos1, Point pos2) {
        Set<Point> pointSet = new HashSet<Point>();

        int x1 = pos1.x, y1 = pos1.y, z1 = pos1.z;
        int x2 = pos2.x, y2 = pos2.y, z2 = pos2.z;

        int tipX = x1, tipY = y1, tipZ = z1;
        int dx = Math.abs(x2 - x1), dy = Math.abs(y2 - y1), dz = Math.abs(z2 - z1);

        // Identical endpoints yield just that single point.
        if (dx + dy + dz == 0) {
        	pointSet.add(new Point(tipX, tipY, tipZ));
        } else {
            // Stepping along the dominant axis, one of the three coordinates always changes by one per step
            int dom = Math.max(Math.max(dx, dy), dz);
            // Step in the direction from point 1 to point 2

            for (int domStep = 0; domStep <= dom; domStep++) {
                // Move (tipX, tipY, tipZ) towards (x2, y2, z2)
                tipX = (int) Math.round(x1 + ((double) domStep * dx / dom) * (x2 - x1 > 0 ? 1 : -1));
                // The dominant axis advances by one per step while the others are scaled and
                // rounded: (0,0,0) to (4,2,0) has dom 4 and y values 0, 0.5, 1, 1.5, 2 rounding to
                // 0, 1, 1, 2, 2, giving five points.
                tipY = (int) Math.round(y1 + ((double) domStep * dy / dom) * (y2 - y1 > 0 ? 1 : -1));
                tipZ = (int) Math.round(z1 + ((double) domStep * dz / dom) * (z2 - z1 > 0 ? 1 : -1));

                pointSet.add(new Point(tipX, tipY, tipZ));
            }
        }

        return pointSet;
    }

    public ConstructionSpace fillLine(String id, String blockID, int meta) {
        Block block = (Block) GameData.getBlockRegistry().func_82594_a(blockID);
        if (block == null) {
            block = Blocks.field_150348_b;
        }

        // Unknown line ids are ignored.
        Line line = lineMappings.get(id);
        if (line != null) {
            Set<Point> pointSet = convertToPoints(line);
            pointSet = getBallooned(pointSet, 0.0D);

            setBlocks(pointSet, block, meta);
        }

        return this;
    }

    public ConstructionSpace fillAllLines(String blockID, int meta) {
        // Every stored line is filled with the same block and meta.
        for (String lineID : lineMappings.keySet()) {
            fillLine(lineID, blockID, meta);
        }

        return this;
    }

    public ConstructionSpace fillLines(String blockID, int meta, String...lineIDs) {
        for (String id : lineIDs) {
            fillLine(id, blockID, meta);
        }

        return this;
    }

    private void setBlocks(Set<Point> pointSet, Block block, int meta) {
        for (Point p : pointSet) {
            setBlock(p, block, meta);
        }
    }

    private void setBlock(Point p, Block block, int meta) {
        setBlock(p.x, p.y, p.z, block, meta);
    }

    protected void setBlock(int offsetX, int offsetY, int offsetZ, Block block, int meta) {
        // Offsets are relative to the origin; y is only shifted, never rotated.
        world.func_147465_d(x + offsetX, y + offsetY, z + offsetZ, block, meta, 2);
    }

    protected void setBlock(int offsetX, int offsetY, int offsetZ, Block block) {
        world.func_147449_b(x + offsetX, y + offsetY, z + offsetZ, block);
    }

    // Expands every point into all coordinates within the given distance of it
    private static Set<Point> getBallooned(Set<Point> pointSet, double radius) {
        Set<Point> returnSet = new HashSet<Point>();
        // The search cube extends ceil(radius) each way and the distance test trims it to a ball:
        // radius 1.5 keeps offset (1,1,0) at about 1.41 but drops (1,1,1) at about 1.73.
        int ceilRad = (int)Math.ceil(radius);

        for (Point v : pointSet) {
            int tipX = v.x, tipY = v.y, tipZ = v.z;

            for (int loopX = tipX - ceilRad; loopX <= tipX + ceilRad; loopX++) {
                for (int loopY = tipY - ceilRad; loopY <= tipY + ceilRad; loopY++) {
                    for (int loopZ = tipZ - ceilRad; loopZ <= tipZ + ceilRad; loopZ++) {
                        if (hypot(loopX - tipX, loopY - tipY, loopZ - tipZ) <= radius) {
                            returnSet.add(new Point(loopX, loopY, loopZ));
                        }
                    }
                }
            }
        }
        return returnSet;
    }

    /**
     * Euclidean length of any number of components.
     */
    private static double hypot(double... pars) {
        double sum = 0;
        for (double d : pars) {
            sum += Math.pow(d, 2D);
        }
        return Math.sqrt(sum);
    }

    private Point getTransformed(Point p) {
        // Converts x and z to polar form, adds phi degrees, converts back and rounds, then applies
        // the reflections: (3, y, 0) with phi 90 becomes (0, y, 3), or (0, y, -3) if reflectZ is
        // -1.
        double rad = Math.sqrt(Math.pow(p.x, 2D) + Math.pow(p.z, 2D));
        double theta = Math.toDegrees(Math.atan2(p.z, p.x));

        theta = Math.toRadians(theta + phi);

        int transformedX = ((int)Math.round(rad * Math.cos(theta)) * reflectX);
        int transformedZ = ((int)Math.round(rad * Math.sin(theta)) * reflectZ);

        return new Point(transformedX, p.y, transformedZ);
    }
}
