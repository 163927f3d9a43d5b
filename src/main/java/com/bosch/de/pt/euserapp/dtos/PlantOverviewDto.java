package com.bosch.de.pt.euserapp.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * The Class PlantOverviewDto. This class is used to receive json responses from the server. It
 * contains overview information about a plant.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlantOverviewDto {

  /** The avoided energy cost. */
  public double avoidedEnergyCost;
  
  /** The battery capacity. */
  public double batteryCapacity;
  
  /** The co2 saving. */
  public double co2Saving;
  
  /** The consumed energy. */
  public double consumedEnergy;
  
  /** The data logger serial. */
  public String dataLoggerSerial;
  
  /** The earnings. */
  public double earnings;
  
  /** The energy correction. */
  public double energyCorrection;
  
  /** The feed in energy correction. */
  public double feedInEnergyCorrection;
  
  /** The feed in energy. */
  public double feedInEnergy;
  
  /** The feed in refund. */
  public double feedInRefund;
  
  /** The first sample date. */
  public Date firstSampleDate;
  
  /** The hash. */
  public String hash;
  
  /** The hypothetical refund. */
  public double hypotheticalRefund;
  
  /** The image hash. */
  public String imageHash;
  
  /** The inverter type. */
  public String inverterType;
  
  /** The last sample date. */
  public Date lastSampleDate;
  
  /** The mandator full name. */
  public String mandatorFullName;
  
  /** The mandator short name. */
  public String mandatorShortName;
  
  /** The module type. */
  public String moduleType;
  
  /** The owner address. */
  public AddressDto ownerAddress;
  
  /** The owner first name. */
  public String ownerFirstName;
  
  /** The owner last name. */
  public String ownerLastName;
  
  /** The plant address. */
  public AddressDto plantAddress;
  
  /** The plant currency code. */
  public String plantCurrencyCode;
  
  /** The plant currency symbol. */
  public String plantCurrencySymbol;
  
  /** The plant name. */
  public String plantName;
  
  /** The plant timezone. */
  public String plantTimezone;
  
  /** The plant timezone display name. */
  public String plantTimezoneDisplayName;
  
  /** The produced energy. */
  public double producedEnergy;
  
  /** The profit. */
  public double profit;
  
  /** The received energy correction. */
  public double receivedEnergyCorrection;
  
  /** The received energy. */
  public double receivedEnergy;
  
  /** The received energy cost. */
  public double receivedEnergyCost;
  
  /** The self consumed energy. */
  public double selfConsumedEnergy;
  
  /** The self consumption correction. */
  public double selfConsumptionCorrection;
  
  /** The self consumption refund. */
  public double selfConsumptionRefund;
  
  /** The self sustaining. */
  public double selfSustaining;
  
  /** The kwp. */
  public double kWp;
  
  /** The self consumption counters. */
  public boolean selfConsumptionCounters;
  
  /** The having battery. */
  public boolean havingBattery;

  /**
   * Gets the avoided energy cost.
   *
   * @return the avoided energy cost
   */
  @JsonProperty("avoided energy cost")
  public double getAvoidedEnergyCost() {
    // The JSON names on these getters are the only place the server keys are declared. Jackson
    // applies each name to the public field and setter of the same property too, so changing an
    // annotation changes the key read as well as written.
    return avoidedEnergyCost;
  }

  /**
   * Gets the battery capacity.
   *
   * @return the battery capacity
   */
  @JsonProperty("battery capacity")
  public double getBatteryCapacity() {
    return batteryCapacity;
  }

  /**
   * Gets the co2 saving.
   *
   * @return the co2 saving
   */
  @JsonProperty("CO2 saving")
  public double getCo2Saving() {
    // The key uses uppercase "CO2". Under Jackson's default settings keys are matched
    // case-sensitively, so it must stay exactly as the server sends it.
    return co2Saving;
  }

  /**
   * Gets the consumed energy.
   *
   * @return the consumed energy
   */
  @JsonProperty("consumed energy")
  public double getConsumedEnergy() {
    // A key missing from the response leaves a double field at 0.0, so a zero here cannot be told
    // apart from a value the server never sent.
    return consumedEnergy;
  }

  /**
   * Gets the data logger serial.
   *
   * @return the data logger serial
   */
  @JsonProperty("datalogger serial")
  public String getDataLoggerSerial() {
    // The key spells "datalogger" as one word while the Java name splits it. Key spellings are
    // irregular across this class, and each must match the server verbatim.
    return dataLoggerSerial;
  }

  /**
   * Gets the earnings.
   *
   * @return the earnings
   */
  @JsonProperty("earnings")
  public double getEarnings() {
    return earnings;
  }

  /**
   * Gets the energy correction.
   *
   * @return the energy correction
   */
  @JsonProperty("energy correction")
  public double getEnergyCorrection() {
    return energyCorrection;
  }

  /**
   * Gets the feed in energy.
   *
   * @return the feed in energy
   */
  @JsonProperty("feedin energy")
  public double getFeedInEnergy() {
    // "feedin" is one word in both feed-in keys; the Java names split it.
    return feedInEnergy;
  }

  /**
   * Gets the feed in energy correction.
   *
   * @return the feed in energy correction
   */
  @JsonProperty("feedin energy correction")
  public double getFeedInEnergyCorrection() {
    return feedInEnergyCorrection;
  }

  /**
   * Gets the feed in refund.
   *
   * @return the feed in refund
   */
  @JsonProperty("feedin refund")
  public double getFeedInRefund() {
    return feedInRefund;
  }

  /**
   * Gets the first sample date.
   *
   * @return the first sample date
   */
  @JsonProperty("first sample date")
  public Date getFirstSampleDate() {
    // Stays null when the key is absent, so callers must check it before use. Jackson's defaults
    // read a numeric value as epoch milliseconds.
    return firstSampleDate;
  }

  /**
   * Gets the hash.
   *
   * @return the hash
   */
  @JsonProperty("hash")
  public String getHash() {
    return hash;
  }

  /**
   * Gets the hypothetical refund.
   *
   * @return the hypothetical refund
   */
  @JsonProperty("hypothetical refund")
  public double getHypotheticalRefund() {
    return hypotheticalRefund;
  }

  /**
   * Gets the image hash.
   *
   * @return the image hash
   */
  @JsonProperty("image hash")
  public String getImageHash() {
    return imageHash;
  }

  /**
   * Gets the inverter type.
   *
   * @return the inverter type
   */
  @JsonProperty("inverter type")
  public String getInverterType() {
    return inverterType;
  }

  /**
   * Gets the last sample date.
   *
   * @return the last sample date
   */
  @JsonProperty("last sample date")
  public Date getLastSampleDate() {
    // Same null rule as the first sample date.
    return lastSampleDate;
  }

  /**
   * Gets the mandator full name.
   *
   * @return the mandator full name
   */
  @JsonProperty("mandator fullname")
  public String getMandatorFullName() {
    // "fullname" and "shortname" are single words in the keys.
    return mandatorFullName;
  }

  /**
   * Gets the mandator short name.
   *
   * @return the mandator short name
   */
  @JsonProperty("mandator shortname")
  public String getMandatorShortName() {
    return mandatorShortName;
  }

  /**
   * Gets the module type.
   *
   * @return the module type
   */
  @JsonProperty("module type")
  public String getModuleType() {
    return moduleType;
  }

  /**
   * Gets the owner address.
   *
   * @return the owner address
   */
  @JsonProperty("owner address")
  public AddressDto getOwnerAddress() {
    // Read through AddressDto's own mapping; null when the key is absent or its value is JSON
    // null.
    return ownerAddress;
  }

  /**
   * Gets the owner first name.
   *
   * @return the owner first name
   */
  @JsonProperty("owner firstname")
  public String getOwnerFirstName() {
    return ownerFirstName;
  }

  /**
   * Gets the owner last name.
   *
   * @return the owner last name
   */
  @JsonProperty("owner lastname")
  public String getOwnerLastName() {
    return ownerLastName;
  }

  /**
   * Gets the plant address.
   *
   * @return the plant address
   */
  @JsonProperty("plant address")
  public AddressDto getPlantAddress() {
    return plantAddress;
  }

  /**
   * Gets the plant currency code.
   *
   * @return the plant currency code
   */
  @JsonProperty("plant currency code")
  public String getPlantCurrencyCode() {
    return plantCurrencyCode;
  }

  /**
   * Gets the plant currency symbol.
   *
   * @return the plant currency symbol
   */
  @JsonProperty("plant currency symbol")
  public String getPlantCurrencySymbol() {
    return plantCurrencySymbol;
  }

  /**
   * Gets the plant name.
   *
   * @return the plant name
   */
  @JsonProperty("plant name")
  public String getPlantName() {
    return plantName;
  }

  /**
   * Gets the plant timezone.
   *
   * @return the plant timezone
   */
  @JsonProperty("plant timezone")
  public String getPlantTimezone() {
    // Kept as the raw string from the server; nothing here parses or checks it.
    return plantTimezone;
  }

  /**
   * Gets the plant timezone display name.
   *
   * @return the plant timezone display name
   */
  @JsonProperty("plant timezone displayname")
  public String getPlantTimezoneDisplayName() {
    return plantTimezoneDisplayName;
  }

  /**
   * Gets the produced energy.
   *
   * @return the produced energy
   */
  @JsonProperty("produced energy")
  public double getProducedEnergy() {
    return producedEnergy;
  }

  /**
   * Gets the profit.
   *
   * @return the profit
   */
  @JsonProperty("profit")
  public double getProfit() {
    return profit;
  }

  /**
   * Gets the received energy.
   *
   * @return the received energy
   */
  @JsonProperty("received energy")
  public double getReceivedEnergy() {
    return receivedEnergy;
  }

  /**
   * Gets the received energy correction.
   *
   * @return the received energy correction
   */
  @JsonProperty("received energy correction")
  public double getReceivedEnergyCorrection() {
    return receivedEnergyCorrection;
  }

  /**
   * Gets the received energy cost.
   *
   * @return the received energy cost
   */
  @JsonProperty("received energy cost")
  public double getReceivedEnergyCost() {
    return receivedEnergyCost;
  }

  /**
   * Gets the self consumed energy.
   *
   * @return the self consumed energy
   */
  @JsonProperty("selfconsumed energy")
  public double getSelfConsumedEnergy() {
    // Three related keys use three spellings: "selfconsumed energy", "self consumption correction"
    // and "selfconsumption refund". Normalising any one of them breaks its binding.
    return selfConsumedEnergy;
  }

  /**
   * Gets the self consumption correction.
   *
   * @return the self consumption correction
   */
  @JsonProperty("self consumption correction")
  public double getSelfConsumptionCorrection() {
    return selfConsumptionCorrection;
  }

  /**
   * Gets the self consumption refund.
   *
   * @return the self consumption refund
   */
  @JsonProperty("selfconsumption refund")
  public double getSelfConsumptionRefund() {
    return selfConsumptionRefund;
  }

  /**
   * Gets the self sustaining.
   *
   * @return the self sustaining
   */
  @JsonProperty("selfsustaining")
  public double getSelfSustaining() {
    return selfSustaining;
  }

  /**
   * Gets the kwp.
   *
   * @return the kwp
   */
  @JsonProperty("kWp")
  public double getkWp() {
    // The lowercase k after "get" keeps the implicit property name "kWp", matching the field. A
    // method named getKWp would derive "kwp" and split off from the field into a separate
    // property.
    return kWp;
  }

  /**
   * Checks if is self consumption counters.
   *
   * @return true, if is self consumption counters
   */
  @JsonProperty("selfconsumption counters")
  public boolean isSelfConsumptionCounters() {
    // A missing key leaves a boolean at false, which reads the same as an explicit false.
    return selfConsumptionCounters;
  }

  /**
   * Checks if is having battery.
   *
   * @return true, if is having battery
   */
  @JsonProperty("has battery")
  public boolean isHavingBattery() {
    // The Java name differs from the key. The "is" prefix derives "havingBattery", which ties this
    // getter to the field and to setHavingBattery before the rename to "has battery" applies.
    return havingBattery;
  }

  /**
   * Sets the avoided energy cost.
   *
   * @param avoidedEnergyCost the new avoided energy cost
   */
  public void setAvoidedEnergyCost(double avoidedEnergyCost) {
    // Setters carry no annotation; each takes its key from the getter with the same derived name.
    // A setter renamed out of step with its getter is bound under its own implicit name instead of
    // the server key.
    this.avoidedEnergyCost = avoidedEnergyCost;
  }

  /**
   * Sets the battery capacity.
   *
   * @param batteryCapacity the new battery capacity
   */
  public void setBatteryCapacity(double batteryCapacity) {
    this.batteryCapacity = batteryCapacity;
  }

  /**
   * Sets the co2 saving.
   *
   * @param co2Saving the new co2 saving
   */
  public void setCo2Saving(double co2Saving) {
    this.co2Saving = co2Saving;
  }

  /**
   * Sets the consumed energy.
   *
   * @param consumedEnergy the new consumed energy
   */
  public void setConsumedEnergy(double consumedEnergy) {
    this.consumedEnergy = consumedEnergy;
  }

  /**
   * Sets the data logger serial.
   *
   * @param dataLoggerSerial the new data logger serial
   */
  public void setDataLoggerSerial(String dataLoggerSerial) {
    this.dataLoggerSerial = dataLoggerSerial;
  }

  /**
   * Sets the earnings.
   *
   * @param earnings the new earnings
   */
  public void setEarnings(double earnings) {
    this.earnings = earnings;
  }

  /**
   * Sets the energy correction.
   *
   * @param energyCorrection the new energy correction
   */
  public void setEnergyCorrection(double energyCorrection) {
    this.energyCorrection = energyCorrection;
  }

  /**
   * Sets the feed in energy.
   *
   * @param feedInEnergy the new feed in energy
   */
  public void setFeedInEnergy(double feedInEnergy) {
    this.feedInEnergy = feedInEnergy;
  }

  /**
   * Sets the feed in energy correction.
   *
   * @param feedInEnergyCorrection the new feed in energy correction
   */
  public void setFeedInEnergyCorrection(double feedInEnergyCorrection) {
    this.feedInEnergyCorrection = feedInEnergyCorrection;
  }

  /**
   * Sets the feed in refund.
   *
   * @param feedInRefund the new feed in refund
   */
  public void setFeedInRefund(double feedInRefund) {
    this.feedInRefund = feedInRefund;
  }

  /**
   * Sets the first sample date.
   *
   * @param firstSampleDate the new first sample date
   */
  public void setFirstSampleDate(Date firstSampleDate) {
    this.firstSampleDate = firstSampleDate;
  }

  /**
   * Sets the hash.
   *
   * @param hash the new hash
   */
  public void setHash(String hash) {
    this.hash = hash;
  }

  /**
   * Sets the having battery.
   *
   * @param havingBattery the new having battery
   */
  public void setHavingBattery(boolean havingBattery) {
    // Must keep the name derived by isHavingBattery, or it stops receiving "has battery".
    this.havingBattery = havingBattery;
  }

  /**
   * Sets the hypothetical refund.
   *
   * @param hypotheticalRefund the new hypothetical refund
   */
  public void setHypotheticalRefund(double hypotheticalRefund) {
    this.hypotheticalRefund = hypotheticalRefund;
  }

  /**
   * Sets the image hash.
   *
   * @param imageHash the new image hash
   */
  public void setImageHash(String imageHash) {
    this.imageHash = imageHash;
  }

  /**
   * Sets the inverter type.
   *
   * @param inverterType the new inverter type
   */
  public void setInverterType(String inverterType) {
    this.inverterType = inverterType;
  }

  /**
   * Sets the last sample date.
   *
   * @param lastSampleDate the new last sample date
   */
  public void setLastSampleDate(Date lastSampleDate) {
    this.lastSampleDate = lastSampleDate;
  }

  /**
   * Sets the mandator full name.
   *
   * @param mandatorFullName the new mandator full name
   */
  public void setMandatorFullName(String mandatorFullName) {
    this.mandatorFullName = mandatorFullName;
  }

  /**
   * Sets the mandator short name.
   *
   * @param mandatorShortName the new mandator short name
   */
  public void setMandatorShortName(String mandatorShortName) {
    this.mandatorShortName = mandatorShortName;
  }

  /**
   * Sets the module type.
   *
   * @param moduleType the new module type
   */
  public void setModuleType(String moduleType) {
    this.moduleType = moduleType;
  }

  /**
   * Sets the owner address.
   *
   * @param ownerAddress the new owner address
   */
  public void setOwnerAddress(AddressDto ownerAddress) {
    this.ownerAddress = ownerAddress;
  }

  /**
   * Sets the owner first name.
   *
   * @param ownerFirstName the new owner first name
   */
  public void setOwnerFirstName(String ownerFirstName) {
    this.ownerFirstName = ownerFirstName;
  }

  /**
   * Sets the owner last name.
   *
   * @param ownerLastName the new owner last name
   */
  public void setOwnerLastName(String ownerLastName) {
    this.ownerLastName = ownerLastName;
  }

  /**
   * Sets the plant address.
   *
   * @param plantAddress the new plant address
   */
  public void setPlantAddress(AddressDto plantAddress) {
    this.plantAddress = plantAddress;
  }

  /**
   * Sets the plant currency code.
   *
   * @param plantCurrencyCode the new plant currency code
   */
  public void setPlantCurrencyCode(String plantCurrencyCode) {
    this.plantCurrencyCode = plantCurrencyCode;
  }

  /**
   * Sets the plant currency symbol.
   *
   * @param plantCurrencySymbol the new plant currency symbol
   */
  public void setPlantCurrencySymbol(String plantCurrencySymbol) {
    this.plantCurrencySymbol = plantCurrencySymbol;
  }

  /**
   * Sets the plant name.
   *
   * @param plantName the new plant name
   */
  public void setPlantName(String plantName) {
    this.plantName = plantName;
  }

  /**
   * Sets the plant timezone.
   *
   * @param plantTimezone the new plant timezone
   */
  public void setPlantTimezone(String plantTimezone) {
    this.plantTimezone = plantTimezone;
  }

  /**
   * Sets the plant timezone display name.
   *
   * @param plantTimezoneDisplayName the new plant timezone display name
   */
  public void setPlantTimezoneDisplayName(String plantTimezoneDisplayName) {
    this.plantTimezoneDisplayName = plantTimezoneDisplayName;
  }

  /**
   * Sets the produced energy.
   *
   * @param producedEnergy the new produced energy
   */
  public void setProducedEnergy(double producedEnergy) {
    this.producedEnergy = producedEnergy;
  }

  /**
   * Sets the profit.
   *
   * @param profit the new profit
   */
  public void setProfit(double profit) {
    this.profit = profit;
  }

  /**
   * Sets the received energy.
   *
   * @param receivedEnergy the new received energy
   */
  public void setReceivedEnergy(double receivedEnergy) {
    this.receivedEnergy = receivedEnergy;
  }

  /**
   * Sets the received energy correction.
   *
   * @param receivedEnergyCorrection the new received energy correction
   */
  public void setReceivedEnergyCorrection(double receivedEnergyCorrection) {
    this.receivedEnergyCorrection = receivedEnergyCorrection;
  }

  /**
   * Sets the received energy cost.
   *
   * @param receivedEnergyCost the new received energy cost
   */
  public void setReceivedEnergyCost(double receivedEnergyCost) {
    this.receivedEnergyCost = receivedEnergyCost;
  }

  /**
   * Sets the self consumed energy.
   *
   * @param selfConsumedEnergy the new self consumed energy
   */
  public void setSelfConsumedEnergy(double selfConsumedEnergy) {
    this.selfConsumedEnergy = selfConsumedEnergy;
  }

  /**
   * Sets the self consumption correction.
   *
   * @param selfConsumptionCorrection the new self consumption correction
   */
  public void setSelfConsumptionCorrection(double selfConsumptionCorrection) {
    this.selfConsumptionCorrection = selfConsumptionCorrection;
  }

  /**
   * Sets the self consumption counters.
   *
   * @param selfConsumptionCounters the new self consumption counters
   */
  public void setSelfConsumptionCounters(boolean selfConsumptionCounters) {
    this.selfConsumptionCounters = selfConsumptionCounters;
  }

  /**
   * Sets the self consumption refund.
   *
   * @param selfConsumptionRefund the new self consumption refund
   */
  public void setSelfConsumptionRefund(double selfConsumptionRefund) {
    this.selfConsumptionRefund = selfConsumptionRefund;
  }

  /**
   * Sets the self sustaining.
   *
   * @param selfSustaining the new self sustaining
   */
  public void setSelfSustaining(double selfSustaining) {
    this.selfSustaining = selfSustaining;
  }

  /**
   * Sets the kwp.
   *
   * @param kWp the new kwp
   */
  public void setkWp(double kWp) {
    // Keeps the lowercase k for the same reason as getkWp.
    this.kWp = kWp;
  }

}
