/*
 * Wraps a list of period values and, in the constructor, adds up the energy, refund and cost
 * values and finds the overall state-of-charge range. The type of the first element decides how
 * the range is found: per-reading soc values for fifteen-minute data, or per-period min and max
 * for longer periods. The calculate methods then turn the stored sums into percentages. All
 * results are computed once, so later changes to the list are not reflected in them.
 */
package com.bosch.de.pt.euserapp.models;

import java.util.LinkedList;
import java.util.List;

public class CalculatedPeriodValues<T extends BasePeriodValues> {

	public List<T> periodValuesList;
	public double sumFeedInEnergy;
	public double sumSelfConsumedEnergy;
	public double sumFeedInRefund;
	public double sumSelfConsumptionRefund;
	public double sumReceivedEnergy;
	public double sumProducedEnergy;
	public double sumConsumedEnergy;
	public double sumReceivedEnergyCost;
	public double socMin;
	public double socMax;

	/**
	 * The sums are set to zero explicitly; socMin and socMax stay at 0.0 when the list is empty.
	 */
	public CalculatedPeriodValues(List<T> periodValuesList) {
		sumProducedEnergy = 0;
		sumConsumedEnergy = 0;
		sumReceivedEnergy = 0;
		sumReceivedEnergyCost = 0;
		sumFeedInEnergy = 0;
		sumSelfConsumedEnergy = 0;
		sumFeedInRefund = 0;
		sumSelfConsumptionRefund = 0;

		// A null list is replaced by an empty one, so the getters never return null for it.
		if (periodValuesList == null) {
			periodValuesList = new LinkedList<T>();
		}
		this.periodValuesList = periodValuesList;

		if (!this.periodValuesList.isEmpty()) {
			for (T periodValues : this.periodValuesList) {
				sumFeedInEnergy += periodValues.getFeedInEnergy();
				sumSelfConsumedEnergy += periodValues.getSelfConsumedEnergy();
				sumFeedInRefund += periodValues.getFeedInRefund();
				sumSelfConsumptionRefund += periodValues.getSelfConsumptionRefund();
				sumReceivedEnergy += periodValues.getReceivedEnergy();
				sumProducedEnergy += periodValues.getProducedEnergy();
				sumConsumedEnergy += periodValues.getConsumedEnergy();
				sumReceivedEnergyCost += periodValues.getReceivedEnergyCost();
			}

			// Every element is cast to the type of the first one, so the list must contain only
			// FifteenMinutesPeriodValues or only LongerPeriodValues; a mixed list throws a
			// ClassCastException.
			if (this.periodValuesList.get(0) instanceof FifteenMinutesPeriodValues) {
				FifteenMinutesPeriodValues firstPeriod = (FifteenMinutesPeriodValues) this.periodValuesList.get(0);
				// Starting from the first reading means negative or positive soc values are both
				// handled correctly; for example, readings 40, 35 and 80 give socMin 35 and socMax
				// 80.
				socMin = firstPeriod.getSoc();
				socMax = firstPeriod.getSoc();
				for (T periodValue : this.periodValuesList) {
					FifteenMinutesPeriodValues period = (FifteenMinutesPeriodValues) periodValue;
					double soc = period.getSoc();
					if (soc < socMin) {
						socMin = soc;
					}
					if (soc > socMax) {
						socMax = soc;
					}
				}
			}
			else {
				// Takes the lowest socMin and the highest socMax across the periods; for example,
				// periods of 20–60 and 10–50 give 10–60.
				LongerPeriodValues firstPeriod = (LongerPeriodValues) this.periodValuesList.get(0);
				socMin = firstPeriod.getSocMin();
				socMax = firstPeriod.getSocMax();
				for (T periodValue : this.periodValuesList) {
					LongerPeriodValues period = (LongerPeriodValues) periodValue;
					double periodSocMin = period.getSocMin();
					double periodSocMax = period.getSocMax();

					if (periodSocMin < socMin) {
						socMin = periodSocMin;
					}
					if (periodSocMax > socMax) {
						socMax = periodSocMax;
					}
				}
			}
		}
	}

	/**
	 * Self-consumed energy as a percentage of produced energy, capped at 100. For example, 30 of
	 * 120 gives 25.0. A sum of 0 gives 0.0, and self consumption above production, including
	 * production of 0, gives 100.0. Adding 0.0 turns a negative zero into a plain 0.0.
	 */
	public double calculateSelfConsumptionRatio() {
		if (sumSelfConsumedEnergy == 0) {
			return 0.0;
		}
		else if (sumSelfConsumedEnergy > sumProducedEnergy) {
			return 100.0;
		}
		else {
			return (sumSelfConsumedEnergy / sumProducedEnergy) * 100.0 + 0.0;
		}
	}

	/**
	 * Self-consumed energy as a percentage of consumed energy. For example, 30 of 60 gives 50.0.
	 * Zero consumption gives 100.0, and the result is not capped.
	 */
	public double calculateSelfSufficiencyRatio() {
		if (sumConsumedEnergy != 0) {
			return (sumSelfConsumedEnergy / sumConsumedEnergy) * 100.0 + 0.0;
		}
		else {
			return 100.0;
		}
	}

	/**
	 * Produced energy as a percentage of consumed energy, not capped. For example, 120 produced
	 * against 60 consumed gives 200.0. Zero consumption gives 100.0.
	 */
	public double calculateCoverageRatio() {
		if (sumConsumedEnergy != 0) {
			return (sumProducedEnergy / sumConsumedEnergy) * 100.0 + 0.0;
		}
		else {
			return 100.0;
		}
	}

	public List<? extends BasePeriodValues> getPeriodValuesList() {
		return periodValuesList;
	}

	public double getSocMax() {
		return socMax;
	}

	public double getSocMin() {
		return socMin;
	}

	public double getSumConsumedEnergy() {
		return sumConsumedEnergy;
	}

	public double getSumFeedInEnergy() {
		return sumFeedInEnergy;
	}

	public double getSumFeedInRefund() {
		return sumFeedInRefund;
	}

	public double getSumProducedEnergy() {
		return sumProducedEnergy;
	}

	public double getSumReceivedEnergy() {
		return sumReceivedEnergy;
	}

	public double getSumReceivedEnergyCost() {
		return sumReceivedEnergyCost;
	}

	public double getSumSelfConsumedEnergy() {
		return sumSelfConsumedEnergy;
	}

	public double getSumSelfConsumptionRefund() {
		return sumSelfConsumptionRefund;
	}
}
