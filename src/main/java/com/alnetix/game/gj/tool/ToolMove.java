/*
 * Moves an object one step per call toward a target point. checkMove pushes new coordinates to a
 * MoveListener and calls moveFinish once both axes are within one speed of the end. A single
 * lazily created instance reuses its fields as scratch space on each call.
 */
package com.alnetix.game.gj.tool;

public class ToolMove {
	private static ToolMove instance=null;
	public static ToolMove getInstance(){
		if(instance==null){
			instance=new ToolMove();
		}
		return instance;
	}
	/**
	 * 移动监听
	 */
	public interface MoveListener{
		/**
		 * 获取类型
		 * @return
		 */
		public int getType();
		/**
		 * 移动完毕
		 * @param type
		 */
		public void moveFinish(int type);
		/**
		 * 设置位置x坐标
		 * @param x
		 */
		public void setX(int x);
		/**
		 * 设置位置y坐标
		 * @param y
		 */
		public void setY(int y);
	}
	
	
	
	
	private int disW;
	private int disH;
	private int stepCount;
	private int movex;
	private int movey;
	
	private ToolMove(){
		
	}
	/**
	 * 判断并移动
	 */
	public void checkMove(MoveListener listener,int nowx,int nowy,int endx,int endy,int speed){
		try{
			//移动位置
			disW=endx-nowx;
			// An axis that is closer than speed is set straight to its end and zeroed, so it takes
			// no part in the step count.
			if(Math.abs(disW)<speed){
				//距离过小
				listener.setX(endx);
				disW=0;
			}
			disH=endy-nowy;
			if(Math.abs(disH)<speed){
				//距离过小
				listener.setY(endy);
				disH=0;
			}
			//得到步骤次数
			stepCount=Math.max(Math.abs(disW), Math.abs(disH));
			stepCount/=speed;
			if(stepCount==0){
				//移动已经完成
				listener.moveFinish(listener.getType());
			}else{
				//得到每次步骤移动距离
				movex=disW/stepCount;
				movey=disH/stepCount;
				if(movex!=0||movey!=0){
					//进行移动
					listener.setX(nowx+movex);
					listener.setY(nowy+movey);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
