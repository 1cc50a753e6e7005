/*
 * Holds one event as seven strings, set once by the constructor. EvenementAdapter reads the name,
 * place, date, description and image URL through the getters.
 */
package fr.talralor.bdesciences.Classe;

/**
 * One event, as the web service sends it under "events".
 */
public class Evenement{

    private String id;
    private String nom;
    private String lieu;
    private String date;
    private String description;
    private String image;
    private String lienfb;

    /**
     * Takes lieu before date, so callers must pass them in that order; neither is checked or
     * parsed.
     */
    public Evenement(String id, String nom, String lieu, String date, String description, String image, String lienfb){
        this.id = id;
        this.nom = nom;
        this.lieu = lieu;
        this.date = date;
        this.description = description;
        this.image = image;
        this.lienfb = lienfb;
    }

    public String getNom(){
        return nom;
    }

    public String getLieu(){
        return lieu;
    }

    public String getDate(){
        return date;
    }

    public String getDescription(){
        return description;
    }

    public String getImage(){
        return image;
    }
}
