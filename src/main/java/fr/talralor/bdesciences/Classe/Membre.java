package fr.talralor.bdesciences.Classe;

/**
 * One member of the union, as the web service sends it under "membres".
 */
public class Membre{

    private String nom;
    private String poste;
    private String image;

    /**
     * Arguments follow the JSON keys nom, poste and image that Activity_Membres reads.
     */
    public Membre(String nom, String poste, String image){
        this.nom = nom;
        this.poste = poste;
        this.image = image;
    }

    public String getNom(){
        return nom;
    }

    public String getPoste(){
        return poste;
    }

    public String getImage(){
        return image;
    }
}
