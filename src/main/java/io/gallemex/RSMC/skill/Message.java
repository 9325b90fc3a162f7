/*
 * Mutable notification record. Each builder method sets the type plus the fields that type uses
 * and returns the same instance for chaining, while fields it does not touch keep any earlier
 * values.
 */
package io.gallemex.RSMC.skill;

public class Message {
	public enum MessageTypes{
		NONE, XP, LEVELED, MILESTONE;
	}

	public MessageTypes type;
	public String message;
	public int Num;
	public int Color;
	public double exp;
	public double Percent;

	public long startTime = 0;


	public Message addXPMessage(String skill, double xp, double percent, int level, int color){
		this.type = MessageTypes.XP;
		this.message = skill;
		this.exp = xp;
		this.Percent = percent;
		this.Num = level;
		this.Color = color;
		return this;
	}

	public Message addLevelMessage(String skill, int level, int color){
		this.type = MessageTypes.LEVELED;
		this.message = skill;
		this.Color = color;
		this.Num = level;
		return this;
	}

	public Message addMilestoneMessage(int level){
		this.type = MessageTypes.MILESTONE;
		this.Num = level;
		return this;
	}
}
