package com.galrevia.main.model;

/**
 * A reward the member has opened, as stored in the RewardsRead table.
 */
public class RewardsRead {
	private int rewardId;
	private int userId;

	/**
	 * Both ids are fixed at construction; there are no setters.
	 */
	public RewardsRead(int rewardId, int userId) {
		this.rewardId = rewardId;
		this.userId = userId;
	}

	public int getRewardId() {
		return rewardId;
	}

	public int getUserId() {
		return userId;
	}
}
