/*
 * Keeps reusable Vector2 objects in a first-in, first-out list. obtain takes from the head, and
 * store zeroes a vector and appends it at the tail.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Vector2;

import java.util.Collection;
import java.util.LinkedList;

public class VectorPool {
	
	private boolean debug = false;
	private LinkedList<Vector2> vectors = new LinkedList<Vector2>();
	
	public VectorPool(int poolSize) {
		
		for(int i = 0; i < poolSize;i++){
			vectors.add(new Vector2());
		}
	}
	
	public int getCurrentSize(){
		return vectors.size();
	}
	
	public Vector2 obtain(){
		if(debug){
			System.out.println("Vector2Pool size afetr obtaining is = " + (vectors.size() - 1));
		}
		
		// An empty pool grows by one instead of failing, so obtain never returns null and poolSize
		// is only the starting count.
		if(vectors.size() == 0){
			vectors.add(new Vector2());
		}
		
		return vectors.poll();
	}
	
	public void store(Vector2 vector){
		vector.x = 0;
		vector.y = 0;
		// There is no duplicate check, so storing one vector twice lets two later obtain calls
		// hand out the same instance.
		vectors.add(vector);
		
		if(debug){
			System.out.println("Vector2Pool size afetr obtaining is = " + vectors.size());
		}
	}
	
	public void storeAll(Collection<Vector2> subPool){
		for (Vector2 e : subPool) {
			store(e);
		}
	}

}
