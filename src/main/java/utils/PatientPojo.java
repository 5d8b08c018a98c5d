/*
 * Holds one prescription record for display, with every field kept as a plain string, including
 * dates, counts and quantity. Each field starts with a placeholder, "N/A" or, for
 * other_information, "None", so an object built with the empty constructor and only partly filled
 * still has text in every field. The getters and setters read and write the fields directly.
 */
package utils;

public class PatientPojo {
    private String date = "N/A";
    private String name = "N/A";
    private String medication = "N/A";
    private String instructions = "N/A";
    private String prescription_date = "N/A";
    private String refills_remaining = "N/A";
    private String prescriber = "N/A";
    private String pharmacy_name = "N/A";
    private String refillableUntil = "N/A";
    private String reorder_this_prescription = "N/A";
    private String prescription_number = "N/A";
    private String other_information = "None";
    private String quantity = "N/A";
    private String expiration_date = "N/A";
    private String more_information = "N/A";

    /**
     * Leaves every field at its placeholder, for callers that fill values one setter at a time.
     */
    public PatientPojo() {
    }

    /**
     * The parameter order does not follow the field order: pharmacy_name is eighth and
     * reorder_this_prescription ninth, and refillableUntil comes fourteenth, after
     * expiration_date. Since all fifteen are strings, a swapped argument compiles silently. Check
     * positions against this signature when calling.
     */
    public PatientPojo(String date, String name, String medication, String instructions, String prescription_date,
                       String refills_remaining, String prescriber, String pharmacy_name, String reorder_this_prescription,
                       String prescription_number, String other_information, String quantity, String expiration_date,
                       String refillableUntil, String more_information) {
        // Arguments are stored as given, so a null argument replaces the placeholder with null.
        this.date = date;
        this.name = name;
        this.medication = medication;
        this.instructions = instructions;
        this.prescription_date = prescription_date;
        this.refills_remaining = refills_remaining;
        this.prescriber = prescriber;
        this.pharmacy_name = pharmacy_name;
        this.reorder_this_prescription = reorder_this_prescription;
        this.prescription_number = prescription_number;
        this.other_information = other_information;
        this.quantity = quantity;
        this.expiration_date = expiration_date;
        this.refillableUntil = refillableUntil;
        this.more_information = more_information;
    }


    public String getPharmacy_name() {
        return pharmacy_name;
    }

    /**
     * Setters do no checks or formatting; null or empty strings are stored as is and override the
     * placeholder.
     */
    public void setPharmacy_name(String pharmacy_name) {
        this.pharmacy_name = pharmacy_name;
    }

    public String getRefillableUntil() {
        return refillableUntil;
    }

    /**
     * Refill limits are text only; no date is parsed here, so any comparison has to be done by the
     * caller.
     */
    public void setRefillableUntil(String refillableUntil) {
        this.refillableUntil = refillableUntil;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getPrescription_date() {
        return prescription_date;
    }

    public void setPrescription_date(String prescription_date) {
        this.prescription_date = prescription_date;
    }

    public String getRefills_remaining() {
        return refills_remaining;
    }

    public void setRefills_remaining(String refills_remaining) {
        this.refills_remaining = refills_remaining;
    }


    public String getPrescriber() {
        return prescriber;
    }

    public void setPrescriber(String prescriber) {
        this.prescriber = prescriber;
    }

    public String getReorder_this_prescription() {
        return reorder_this_prescription;
    }

    public void setReorder_this_prescription(String reorder_this_prescription) {
        this.reorder_this_prescription = reorder_this_prescription;
    }

    public String getPrescription_number() {
        return prescription_number;
    }

    public void setPrescription_number(String prescription_number) {
        this.prescription_number = prescription_number;
    }

    public String getOther_information() {
        return other_information;
    }

    /**
     * other_information is the only field whose default is "None" rather than "N/A", so code
     * testing for a missing value must check the two placeholders differently.
     */
    public void setOther_information(String other_information) {
        this.other_information = other_information;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getMore_information() {
        return more_information;
    }

    public void setMore_information(String more_information) {
        this.more_information = more_information;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
