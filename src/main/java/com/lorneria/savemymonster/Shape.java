package com.lorneria.savemymonster;

/**
 * Plain data record for one level object; shapeID takes one of the ID_ constants.
 */
public class Shape
{
	public static final byte ID_BLOCK_NORMAL = 1;
	/**
	 * Variants of a base type are numbered from 101 up; the base type itself uses 1 to 5 and the
	 * monsters use 11 to 14.
	 */
	public static final byte ID_BLOCK_NORMAL_ROTATED = 101;
	public static final byte ID_BLOCK_NORMAL_SQUARE = 102;
	public static final byte ID_BLOCK_JELLY = 2;
	public static final byte ID_BLOCK_UNREMOVABLE = 3;
	public static final byte ID_BLOCK_UNREMOVABLE_ROTATED = 103;
	public static final byte ID_BLOCK_UNREMOVABLE_SQUARE = 104;
	public static final byte ID_BLOCK_SLIDING = 4;
	public static final byte ID_BLOCK_ANTIGRAVITY = 5;
	public static final byte ID_BABY1 = 11;
	public static final byte ID_BABY2 = 12;
	public static final byte ID_BABY3 = 13;
	public static final byte ID_BABY4 = 14;
	
	public int posX;
	public int posY;
	public byte shapeID;
	public int width;
	/**
	 * Height is a float while width is an int; both constructors take ints, so height only holds
	 * fractional values if set directly.
	 */
	public float height;
	public boolean isRemovable; //Whether the block is allowed to be removed
	public boolean isStatic; //Whether the shape is fixed in place
	public float rotation;
	
	//Constructor without static flag; isRemovable stays false
	public Shape (byte id, int scalex, int scaley, int x, int y)
	{
		posX = x;
		posY = y;
		width = scalex;
		height = scaley;
		shapeID = id;
	}
	
	//Constructor with static flag; unremovable block ids are marked as not removable
	public Shape(byte id, int scalex, int scaley, int x, int y, boolean Static)
	{
		shapeID = id;
		posX = x;
		posY = y;
		width = scalex;
		height = scaley;
		isStatic = Static;
		isRemovable = !(id == ID_BLOCK_UNREMOVABLE | id == ID_BLOCK_UNREMOVABLE_ROTATED | id == ID_BLOCK_UNREMOVABLE_SQUARE);
	}
}
