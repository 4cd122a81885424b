/*
 * Three vaccine shot states; RED, YELLOW and GREEN alias NONE, FIRST_SHOT and SECOND_SHOT.
 */
package gov.alvavo.card.service;

public enum VaccineStatus {
    NONE, FIRST_SHOT, SECOND_SHOT;
    public static final VaccineStatus RED = NONE;
    public static final VaccineStatus YELLOW = FIRST_SHOT;
    public static final VaccineStatus GREEN = SECOND_SHOT;
}
