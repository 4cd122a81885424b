package gov.alvavo.card.service;

/**
 * Declaration order sets ordinal() and compareTo, so keep the shots in ascending sequence.
 */
public enum VaccineStatus {
    NONE, FIRST_SHOT, SECOND_SHOT
}
