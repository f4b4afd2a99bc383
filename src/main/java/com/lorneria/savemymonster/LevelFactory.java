package com.lorneria.savemymonster;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * This class will read levels from file and save them as level objects.
 * 
 *
 */
public class LevelFactory {
	
	/**
	 * The scanner reads the stream as whitespace-separated tokens, in the order readLevel expects.
	 */
	private InputStream lvl;
	private Scanner reader;
	private Shape[] staticShape;
	private Shape[] babies;
	private int removeNumber;

	
	public LevelFactory(InputStream is) throws FileNotFoundException{
		lvl = is;
		reader = new Scanner(lvl);
	}
	
	/**
	 * returns the static shapes of a level.
	 * @return staticShapesArray
	 */	
	public Shape[] getStaticShapes(){
		// This is null until readLevel() has run.
		return staticShape;
	}
	
	/**
	 * returns the shape and initial location of the babies in a level.
	 * @return babiesArray
	 */	
	public Shape[] getBabies(){
		return babies;
	}
	
	/**
	 * returns the number of shapes removable in a level.
	 * @return RemoveNumber
	 */
	public int getRemoveNum(){
		return removeNumber;
	}
	/*
	 * read from the lvl file
	 */
	public void readLevel(){

		// read in the first integer
		removeNumber = reader.nextInt();
		
		// read in the second integer
		int numOfStaticShapes = reader.nextInt();
		// File layout: the remove count, the static shape count, then per shape an id, scaleX,
		// scaleY, x, y and a static flag; next the baby count, then per baby an id, scaleX,
		// scaleY, x, y.
		staticShape = new Shape[numOfStaticShapes];
		for (int i = 0; i < numOfStaticShapes; i++){

			// read in the shape Id
			byte id = reader.nextByte();	
			// read in the scaleX
			int scalex = reader.nextInt();	
			// read in the scaleY
			int scaley = reader.nextInt();	
			// read in the shape x
			int x = reader.nextInt();	
			// read in the shape y
			int y = reader.nextInt();
			// read if the shape is fixed in place or not
			byte staticFlag = reader.nextByte();
			// Only the value 1 marks a shape as static; any other byte means it can move.
			boolean isStatic = staticFlag == 1;
			
			staticShape[i] = new Shape(id, scalex, scaley, x, y, isStatic);
		}
		
		// A malformed or short file makes Scanner throw partway through, which can leave the
		// arrays only partly filled.
		int numOfBabies = reader.nextInt();
		babies = new Shape[numOfBabies];
		
		for (int i=0; i < numOfBabies; i++){

			// read in the shape Id
			byte id = reader.nextByte();	
			// read in the scaleX
			int scalex = reader.nextInt();	
			// read in the scaleY
			int scaley = reader.nextInt();	
			// read in the shape x
			int x = reader.nextInt();	
			// read in the shape y
			int y = reader.nextInt();
			
			// Babies carry no static flag in the file.
			babies[i] = new Shape(id, scalex, scaley, x, y);
		}
	}		
}
