/*
 * Lays out form rubric records into columns and rows. The constructor first moves each rubric
 * lying strictly inside a grouping rectangle on its page into that grouping's list. Then, page by
 * page, it sorts the remaining entries (groupings included) by Y, gathers them into rows by
 * vertical overlap and records distinct X positions as columns; getRubrics, getNbColonne and
 * getCoordParPage read the results. getRubricsParRegroupement runs the same sort, column and row
 * steps on one grouping's rubrics, and the two Regroupement getters then report on that latest
 * call. The steps share instance vectors that must be empty when a pass starts and are cleared or
 * flushed at its end.
 */
package com.draneno.teditor.creation;

import java.io.PrintStream;
import java.util.Vector;

import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruPARAMFICHE;
import jvulcain.Vulcain;

public class UpdateFormRubrics
   {
   Vulcain                   vulc               = null;
   /**
    * Entries of the page being processed, in ascending Y; emptied after each page.
    */
   Vector                    sortVector         = new Vector();
   Vector                    sortVectorRegroupement         = new Vector();
   /**
    * Column X positions as decimal strings, kept ascending; a position within 20 units of an
    * existing one is not added.
    */
   Vector                    coord              = new Vector();
   Vector                    coordRegroupement              = new Vector();
   Vector                    coordParPage       = new Vector();
   Vector                    coordParPageRegroupement       = new Vector();
   Vector                    sortVectorX        = new Vector();
   Vector                    sortVectorXRegroupement        = new Vector();
   /**
    * Per page, a Vector of rows, each row a Vector of records ordered by descending X.
    */
   Vector[]                  sortGlobalByPage   = null;
   /**
    * Row under construction, shared by the page pass and the grouping pass; each pass flushes it
    * at the end so the next starts empty.
    */
   Vector                    tamp               = new Vector();
   // rectangles des regroupements par page : X, Y, X+DX, Y+DY
   int[][][]                 rectangleParPage;
   /**
    * Rubrics moved into each grouping, indexed like rectangleParPage.
    */
   Vector[][]                szRubsRegroupParPage = null;

   /**
    * Flag set by the Y sorts when an entry was inserted, reset before the next entry.
    */
   boolean                   addelement         = false;
   int[]                     nbColonne          = null;// nb de coordonnées
   int                       saveCoord           = 0;
   int                       nbColonneRegroupement = 0;

  /**
   * Both Vector arrays must have the same length and nbpages must be at least that length, or an
   * index goes out of bounds; the page vectors in sztabRubriqueParPage are changed in place.
   */
  public UpdateFormRubrics(Vulcain _vulc, PrintStream ps, JV_StruINFOTYPE struInfoType,
                              int nbpages, String[] tabColorPage, String[] sztabTitrePage, Vector[] sztabRubriqueParPage, Vector[] sztabRegroupementParPage  )
     {

        JV_StruPARAMFICHE struPARAMFICHE = null;
        rectangleParPage = new int[sztabRegroupementParPage.length][][];
        szRubsRegroupParPage = new Vector[sztabRegroupementParPage.length][];

        for(int k=0; k<sztabRegroupementParPage.length; k++)
          {
            rectangleParPage[k] = new int[sztabRegroupementParPage[k].size()][4];
            for(int l=0; l<sztabRegroupementParPage[k].size(); l++)
              {
               struPARAMFICHE = (JV_StruPARAMFICHE)sztabRegroupementParPage[k].elementAt(l);
               rectangleParPage[k][l][0] = struPARAMFICHE.wX;
               rectangleParPage[k][l][1] = struPARAMFICHE.wY;
               rectangleParPage[k][l][2] = struPARAMFICHE.wDX+struPARAMFICHE.wX;
               rectangleParPage[k][l][3] = struPARAMFICHE.wDY+struPARAMFICHE.wY;
               // Grouping records join their page's rubric list, so they are laid out in rows and
               // columns like ordinary rubrics.
               sztabRubriqueParPage[k].add(struPARAMFICHE);
               System.out.println("Page N° "+k+" - Ajout regroupement X "+struPARAMFICHE.wX+"Y:"+struPARAMFICHE.wY+"Libelle:"+struPARAMFICHE.szLibelle.toString().trim());
              }
          }
        for(int i=0; i<sztabRubriqueParPage.length; i++)
           {
             szRubsRegroupParPage[i] = new Vector[sztabRegroupementParPage[i].size()];
             for(int j=0;j<sztabRegroupementParPage[i].size();j++)
             {
               szRubsRegroupParPage[i][j] = new Vector();
             }
           }
       for(int i=0; i<sztabRubriqueParPage.length; i++)
          {
            for(int n=0; n<sztabRubriqueParPage[i].size(); n++) {
              struPARAMFICHE = (JV_StruPARAMFICHE)sztabRubriqueParPage[i].elementAt(n);
              // Entries with wTypeVal 102 are never moved into a grouping.
              if (struPARAMFICHE.wTypeVal !=102){
                //traitement des rubriques
                System.out.println("Page N° "+i+" - traitement rubrique :"+struPARAMFICHE.szLibelle.toString().trim()+"<"+struPARAMFICHE.wX+","+struPARAMFICHE.wY+">");
                // Comparisons are strict: with rectangle (100,50,300,150), a rubric at (100,60)
                // stays on the page while one at (101,60) moves; only the first matching rectangle
                // takes it.
                for(int l=0; l<sztabRegroupementParPage[i].size(); l++)
                  if (struPARAMFICHE.wX > rectangleParPage[i][l][0] && struPARAMFICHE.wY > rectangleParPage[i][l][1] && struPARAMFICHE.wX < rectangleParPage[i][l][2] && struPARAMFICHE.wY < rectangleParPage[i][l][3]) // rubrique dans la zone du regroupement
                    {
                     System.out.println("Page N° "+i+" - ajout rubrique :"+struPARAMFICHE.szLibelle.toString().trim()+"<"+struPARAMFICHE.wX+","+struPARAMFICHE.wY+">");
                     szRubsRegroupParPage[i][l].add(struPARAMFICHE);
                     // Removing shifts later entries down one place, so n is decremented to
                     // revisit the same index next iteration.
                     sztabRubriqueParPage[i].remove(n);
                     n--;
                     break;
                    }
                  }
             }
          }
          nbColonne = new int[nbpages];
          sortGlobalByPage = new Vector[nbpages];
          vulc = _vulc;
          for(int i=0; i<sztabRubriqueParPage.length; i++)  {//Page

            // sortVector is empty here because it is cleared at the end of each page.
            sortYcoord(sztabRubriqueParPage[i]);

            for(int n=0; n<sortVector.size(); n++)
            {
              struPARAMFICHE = (JV_StruPARAMFICHE)sortVector.elementAt(n);
             System.out.println("----Page N° "+i+" - ajout rubrique :"+struPARAMFICHE.szLibelle.toString().trim()+"<"+struPARAMFICHE.wX+","+struPARAMFICHE.wY+">");
              updateCoord(struPARAMFICHE);
              sortXcoord(struPARAMFICHE);

              // After the last entry the still-open row in tamp is flushed; without this the final
              // row would be lost and carried into the next page.
              if(n==sortVector.size()-1)
               {
                 if(!tamp.isEmpty())
                  {
                   sortVectorX.add(tamp.clone());
                   tamp.clear();
                  }
               }
            }
            // Clones are stored because the same vectors are cleared below and reused for the next
            // page.
            coordParPage.add(coord.clone());
            nbColonne[i] = coord.size();
            sortGlobalByPage[i] = (Vector)sortVectorX.clone();
            sortVectorX.clear();
            sortVector.clear();
            coord.clear();
          }
    }


  /**
   * Insertion sort into sortVector: each entry goes before the first one whose Y is at least its
   * own, so with Y values [10, 30] an entry at 20 lands at index 1, and equal Y values end up
   * newest first.
   */
  private void sortYcoord(Vector page)
    {
     JV_StruPARAMFICHE struPARAMFICHE = null;

     for(int k=0; k<page.size(); k++)
       {
        struPARAMFICHE = (JV_StruPARAMFICHE)page.elementAt(k);
        for(int m=0; m<sortVector.size(); m++)
          {
           if(struPARAMFICHE.wY<=((JV_StruPARAMFICHE)sortVector.elementAt(m)).wY)
             {
              sortVector.insertElementAt(struPARAMFICHE, m);
              addelement = true;
              break;
             }
          }
        if (addelement)
           {
           addelement = false;
           }
        else
          {
          sortVector.addElement(struPARAMFICHE);
          }
       }
    }





  /**
   * Same insertion sort as sortYcoord, filling sortVectorRegroupement.
   */
  private void sortYcoordRegroupement(Vector page)
    {
     JV_StruPARAMFICHE struPARAMFICHE = null;

     for(int k=0; k<page.size(); k++)
       {
        struPARAMFICHE = (JV_StruPARAMFICHE)page.elementAt(k);
        for(int m=0; m<sortVectorRegroupement.size(); m++)
          {
           if(struPARAMFICHE.wY<=((JV_StruPARAMFICHE)sortVectorRegroupement.elementAt(m)).wY)
             {
              sortVectorRegroupement.insertElementAt(struPARAMFICHE, m);
              addelement = true;
              break;
             }
          }
        if (addelement)
           {
           addelement = false;
           }
        else
          {
          sortVectorRegroupement.addElement(struPARAMFICHE);
          }
       }
    }

  /**
   * Example with coord ["100","200"]: X 230 is appended, X 150 is inserted between them since 150
   * > 120 and 150 < 180, and X 115 is ignored as it is within 20 of 100.
   */
  private void updateCoord(JV_StruPARAMFICHE struPARAMFICHE)
    {
    if(!coord.isEmpty())
      {
       if(struPARAMFICHE.wX>Integer.parseInt(coord.elementAt(coord.size()-1).toString())+20)
         {
          coord.add(""+struPARAMFICHE.wX);
         }
       else
         {
          // Front insertion needs the first column minus 20 to be positive; with a first column at
          // 15, a smaller X fails this and every later test, so it is dropped.
          if((coord.size()>0) && ((Integer.parseInt(coord.elementAt(0).toString()))-20)>0 && struPARAMFICHE.wX<(Integer.parseInt(coord.elementAt(0).toString()))-20)
            {
             coord.insertElementAt(""+struPARAMFICHE.wX, 0);
            }
          else
            {
             for(int z=0; z<(coord.size()-1); z++)
               {
                if((struPARAMFICHE.wX>Integer.parseInt(coord.elementAt(z).toString())+20) && (struPARAMFICHE.wX<(Integer.parseInt(coord.elementAt(z+1).toString()))-20) )
                  {
                   coord.insertElementAt(""+struPARAMFICHE.wX, z+1);
                   break;
                  }
               }
            }
         }
      }
    else
      {
      coord.add(""+struPARAMFICHE.wX);
      }
    }



  /**
   * The checks are not chained with else, but after an append or a front insertion the later tests
   * cannot match again, so the resulting columns equal those of updateCoord.
   */
  private void updateCoordRegroupement(JV_StruPARAMFICHE struPARAMFICHE)
    {
    if(!coordRegroupement.isEmpty())
      {
       if(struPARAMFICHE.wX>Integer.parseInt(coordRegroupement.elementAt(coordRegroupement.size()-1).toString())+20)
         {
          coordRegroupement.add(""+struPARAMFICHE.wX);
         }

       if((coordRegroupement.size()>0) && ((Integer.parseInt(coordRegroupement.elementAt(0).toString()))-20)>0 && struPARAMFICHE.wX<(Integer.parseInt(coordRegroupement.elementAt(0).toString()))-20)
         {
          coordRegroupement.insertElementAt(""+struPARAMFICHE.wX, 0);
         }

       for(int z=0; z<(coordRegroupement.size()-1); z++)
         {
          if((struPARAMFICHE.wX>Integer.parseInt(coordRegroupement.elementAt(z).toString())+20) && (struPARAMFICHE.wX<(Integer.parseInt(coordRegroupement.elementAt(z+1).toString()))-20) )
            {
             coordRegroupement.insertElementAt(""+struPARAMFICHE.wX, z+1);
             break;
            }
         }
      }
    else
      {
      coordRegroupement.add(""+struPARAMFICHE.wX);
      }
    }



  /**
   * An entry joins the open row if its Y is no more than the last row element's Y + DY - 10; with
   * Y 50 and DY 30 the limit is 70, so Y 65 joins and Y 75 starts a new row. Within a row, entries
   * are inserted before the first one with smaller X, so [300,100] plus 200 gives [300,200,100].
   */
  private void sortXcoord(JV_StruPARAMFICHE struPARAMFICHE)
    {
      if(tamp.isEmpty())
         {
          tamp.add(struPARAMFICHE);
         }
       else
         {
          // The last element of tamp is the row entry with the smallest X, not necessarily the
          // latest added.
          if(struPARAMFICHE.wY<=((JV_StruPARAMFICHE)tamp.elementAt(tamp.size()-1)).wY+((JV_StruPARAMFICHE)tamp.elementAt(tamp.size()-1)).wDY-10)
            {
             boolean insert = false;
             for(int r=0; r<tamp.size(); r++)
               if(struPARAMFICHE.wX>((JV_StruPARAMFICHE)tamp.elementAt(r)).wX)
                 {
                  tamp.insertElementAt(struPARAMFICHE,r);
                  insert = true;
                  break;
                 }
              if(!insert)
                {
                 tamp.addElement(struPARAMFICHE);
                }
            }
          else
            {
             // tamp is cloned because it is cleared right after.
             sortVectorX.add(tamp.clone());
             tamp.clear();
             tamp.add(struPARAMFICHE);
            }
         }
    }



  /**
   * Same row grouping as sortXcoord, closing rows into sortVectorXRegroupement.
   */
  private void sortXcoordRegroupement(JV_StruPARAMFICHE struPARAMFICHE)
    {
      if(tamp.isEmpty())
         {
          tamp.add(struPARAMFICHE);
         }
       else
         {
          if(struPARAMFICHE.wY<=((JV_StruPARAMFICHE)tamp.elementAt(tamp.size()-1)).wY+((JV_StruPARAMFICHE)tamp.elementAt(tamp.size()-1)).wDY-10)
            {
             boolean insert = false;
             for(int r=0; r<tamp.size(); r++)
               if(struPARAMFICHE.wX>((JV_StruPARAMFICHE)tamp.elementAt(r)).wX)
                 {
                  tamp.insertElementAt(struPARAMFICHE,r);
                  insert = true;
                  break;
                 }
              if(!insert)
                {
                 tamp.addElement(struPARAMFICHE);
                }
            }
          else
            {
             sortVectorXRegroupement.add(tamp.clone());
             tamp.clear();
             tamp.add(struPARAMFICHE);
            }
         }
    }

   /**
    * Returns the array field itself, one entry per page.
    */
   public Vector[] getRubrics()
    {
     return sortGlobalByPage;
    }
   public int[] getNbColonne()
    {
     return nbColonne;
    }
   /**
    * One ascending list of X strings per page, in page order.
    */
   public Vector getCoordParPage()
    {
     return coordParPage;
    }
   /**
    * Matches a grouping by the exact X and Y of its top-left corner across all pages, returning
    * the first match's own list, not a copy; with no match a new empty Vector is returned.
    */
   public Vector getRegroupement(int xCoord, int yCoord)
    {
     Vector vector = new Vector();

     for(int i=0; i<rectangleParPage.length; i++)
       for(int j=0; j<rectangleParPage[i].length;j++)
         {
          if(xCoord==rectangleParPage[i][j][0] && yCoord==rectangleParPage[i][j][1])
          {
           return szRubsRegroupParPage[i][j];
          }
         }
       return vector;
    }

   public Vector getRubricsParRegroupement(int xCoord, int yCoord)
    {
     // Results of a previous call are cleared so this pass starts empty.
     Vector regroupement = getRegroupement(xCoord,yCoord);
     //init vect
     coordParPageRegroupement.clear();
     sortVectorXRegroupement.clear();
     sortVectorRegroupement.clear();
     coordRegroupement.clear();

     //lancer la moulinette
     sortYcoordRegroupement(regroupement);

       for(int n=0; n<sortVectorRegroupement.size(); n++)
       {
         JV_StruPARAMFICHE struPARAMFICHE = (JV_StruPARAMFICHE)sortVectorRegroupement.elementAt(n);
         updateCoordRegroupement(struPARAMFICHE);
         sortXcoordRegroupement(struPARAMFICHE);

         if(n==sortVectorRegroupement.size()-1)
          {
            if(!tamp.isEmpty())
             {
              sortVectorXRegroupement.add(tamp.clone());
              tamp.clear();
             }
          }
       }
       // Since it is cleared on each call, coordParPageRegroupement holds only this call's column
       // list.
       coordParPageRegroupement.add(coordRegroupement.clone());
       nbColonneRegroupement = coordRegroupement.size();
       // The clone is shallow: row Vectors and records are shared with the internal state.
       return (Vector)sortVectorXRegroupement.clone();

    }

    /**
     * Reflects the latest getRubricsParRegroupement call, and is 0 before any call.
     */
    public int getNbColonneRegroupement()
    {
    return nbColonneRegroupement;
    }
    public Vector getCoordParPageRegroupement()
    {
     return coordParPageRegroupement;
    }

   }
